package com.example.gpsroutefinder.model;

import java.util.List;

/**
 * The ad server's promotion list: {"apps":[…]}.
 */
public class TradingApp {
    private List<Apps> apps;

    public List<Apps> getApps() {
        return apps;
    }
}

package com.example.gpsroutefinder.ExitAppModel;

/**
 * An app of the exit screen's list; BaseActivity keeps the list.
 */
public class Exitmodel {
}

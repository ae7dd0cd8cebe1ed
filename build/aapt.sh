#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts them on the class paths and makes R for the app and each AAR with
# aapt, plus the resource package and the config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
for file in "$out"/aar/*/*.aar; do unzip -qo "$file" -d "${file%.aar}"; done
res=() packages=()
for aar in "$out"/aar/main/*/; do
  unzip -qo "$aar/classes.jar" -d "$out/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"; done
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
for aar in "$out"/aar/test/*/; do
  unzip -qo "$aar/classes.jar" -d "$out/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out/generated-sources/r" -F "$out/app.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.example.gpsroutefinder
PROPS

#!/usr/bin/env bash
# Build step run by the pom in generate-sources: unpacks the AARs that Maven copied to target/deps
# (their classes into target/classes, their res/ beside them), then one aapt run makes R for the app
# and every library package plus the resource table, and Robolectric's test_config.properties.
# Argument: the build directory (default target).
set -euo pipefail
cd "$(dirname "$0")"
t=${1:-target}
mkdir -p $t/aar $t/classes/com/android/tools $t/generated-sources/r
res=()
pkgs=()
for a in $t/deps/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$a" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'; fi
        for j in "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes -x 'META-INF/*'; fi
        done
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ralleren\n' \
    "$PWD/src/main/AndroidManifest.xml" "$(cd $t && pwd)/resources.ap_" > $t/classes/com/android/tools/test_config.properties

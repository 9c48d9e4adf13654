#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each AAR and puts its classes.jar on the class
# path (target/classes), then runs Debian's aapt over the app's and the AARs' resources to make
# R.java (the app's package and every library package) and the resource package that
# Robolectric's binary resource mode loads through test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$top/target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() pkgs=()
for file in "$out"/aar/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then   # unzip exits 11 on a jar that holds only META-INF
        unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$out/classes" || [ $? -eq 11 ]
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res+=(-S "$aar/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" -A "$top/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.velvidex.spinn
PROPS

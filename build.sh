#!/bin/sh
# Run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin copied
# into target/aar-*, puts their classes on the class path, and runs Debian's aapt for the R
# classes and the resource apk that Robolectric reads.
set -e
T=$(pwd)/target
R=src/main/res; PKGS=
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for aar in "$T"/aar-$scope/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    [ $scope = test ] && [ -d "$d" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"; done
    [ $scope = main ] || continue
    [ -d "$d/res" ] && R="$R $d/res"
    [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  done
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $(for r in $R; do echo -S $r; done) \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.obroto\n' \
  "$(pwd)/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"

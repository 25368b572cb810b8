#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs Maven copied, puts their classes on the class path
# (target/classes) and links the app's resources with the AARs' into R classes and a resource APK.
set -e
T=target
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/classes"
res=()
packages=()
for aar in "$T"/aar/*.aar; do
    d="${aar%.aar}/"
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        res+=(-S "$d"res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

#!/bin/bash
# Run by exec-maven-plugin at generate-sources, after copy-dependencies (initialize) has put every
# AAR in target/aar/<groupId>.<artifactId>.aar. $1 = ${project.build.directory}.
# Unpacks each AAR's classes into target/classes and runs Debian's aapt over the app's and the
# AARs' resources: R.java for com.obnotia and every AAR package, and target/resources.ap_.
set -euo pipefail
T=$1; cd "$(dirname "$0")"
mkdir -p "$T/classes" "$T/generated-sources/r"
S=(-S src/main/res); PKGS=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -A src/main/assets "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$T/resources.ap_"

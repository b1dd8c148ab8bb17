#!/bin/bash
# Unpacks the AAR libraries: their classes go to target/classes, their resources are compiled with the app's by aapt;
# then writes the view-binding classes of the app's layouts.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
libs=()
pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aars/$(basename $aar .aar)
  rm -rf $d; mkdir -p $d
  (cd $d && jar xf ../$(basename $aar))
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf ../../$d/classes.jar)
  # aapt 1 knows <item type="id"> only, not the shorter <id> tag of newer libraries
  [ -d $d/res/values ] && sed -i 's/<id name=/<item type="id" name=/g' $d/res/values/*.xml
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then libs+=(-S $d/res); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && pkgs+=($pkg)
done
python3 build/jetify.py $T/classes/com/scwang
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
python3 build/viewbinding.py src/main/res/layout $T/generated-sources/viewbinding

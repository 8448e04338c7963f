#!/usr/bin/env bash
# Run by Maven in generate-sources: unzips the AARs' classes onto the class path (the test-only
# ones onto the tests') and makes R and target/resources.ap_ with Debian's aapt.
set -eu
cd "$(dirname "$0")/target"
rm -rf aar
mkdir -p aar classes test-classes generated-sources/r
res=() pkgs=()
for f in test-aars/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$n"
  out=test-classes
  if [ -f "aars/$n.aar" ]; then
    out=classes
    [ -n "$(ls -A "aar/$n/res" 2>/dev/null)" ] && res+=(-S "aar/$n/res")
    [ -s "aar/$n/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "aar/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ ! -f "aar/$n/classes.jar" ] || unzip -qo "aar/$n/classes.jar" -d "$out"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_

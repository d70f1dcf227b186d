#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into
# target/classes, compiles src/main/res with theirs through aapt into target/resources.ap_ and
# R.java (for the app and every library package), and tells Robolectric where both are.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars generated-sources/r
mkdir -p aars classes generated-sources/r test-classes/com/android/tools
res=(); pkgs=()
for f in aar/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aars/$n" && unzip -qo "$f" -d "aars/$n"
  [ -f "aars/$n/classes.jar" ] && unzip -qo "aars/$n/classes.jar" -d classes
  if [ -d "aars/$n/res" ] && [ -n "$(ls "aars/$n/res")" ]; then
    # Debian's aapt (v1) reads <item type="id" .../> but not the newer <id .../> form.
    find "aars/$n/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +
    res+=(-S "aars/$n/res")
  fi
  [ -s "aars/$n/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aars/$n/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ralsatia.games\n' \
  "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$PWD/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties

#!/usr/bin/env bash
# The Android steps that Maven has no plugin for, run by pom.xml after it copies the AARs to target/aars:
# unpacks their classes into target/classes, links the app's and their resources with aapt2 into the
# resource APK that Robolectric loads, and writes the R classes to target/generated-sources/r.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/target"
rm -rf classes kotlin-classes aar res generated-sources/r
mkdir -p classes/com/android/tools aar res generated-sources/r
aapt2 compile --dir ../src/main/res -o res/app.zip
libraries=() packages=()
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "aar/$name"
  for jar in aar/"$name"/classes.jar aar/"$name"/libs/*.jar; do unzip -qo "$jar" -d classes; done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -n 1)")
  if [ -n "$(ls -A "aar/$name/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "aar/$name/res" -o "res/$name.zip"
    libraries+=(-R "res/$name.zip")
  fi
done
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --manifest ../src/main/AndroidManifest.xml --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java generated-sources/r -o res/app.apk "${libraries[@]}" -R res/app.zip
cat > classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/res/app.apk
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.melrerix.melrerix
EOF

#!/usr/bin/env bash
# Build step that pom.xml runs before compiling (antrun, generate-sources), from the project root.
# Maven puts no AAR on a class path and makes no R, so this:
#  - unpacks each AAR that maven-dependency-plugin copied into target/aar (main) and
#    target/aar-test (test only), putting its classes.jar (and libs/*.jar) into target/classes,
#    test-only ones into target/test-classes;
#  - runs Debian's aapt on the manifest, src/main/res and every AAR's res/, making R for the app,
#    com.fenvolix.common and each AAR package (final ids) and the resource table target/resources.ap_;
#  - writes com/android/tools/test_config.properties, which tells Robolectric where they are
#    (assets go into the .ap_ with -A).
set -euo pipefail
t=target
x=$t/aar-unpacked
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

res=() pkgs=(com.fenvolix.common)
for a in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar)
  out=$t/classes
  if [[ $a == "$t"/aar-test/* ]]; then
    [ -f "$t/aar/$n.aar" ] && continue
    out=$t/test-classes
  fi
  d=$x/$n
  rm -rf "$d" && mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done

# aapt again only when an input changed (a new R.java makes javac compile everything again)
ap=$t/resources.ap_
inputs=(src/main/AndroidManifest.xml src/main/res src/main/assets "$t/aar")
if [ ! -f "$ap" ] || [ ! -f "$t/generated-sources/r/com/fenvolix/doctor/R.java" ] \
    || [ -n "$(find "${inputs[@]}" -newer "$ap" 2>/dev/null | head -n 1)" ]; then
  rm -f "$ap"
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" -I "$fw" -J "$t/generated-sources/r" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F "$ap"
fi

cfg=$t/test-classes/com/android/tools
mkdir -p "$cfg"
{
  echo "android_resource_apk=$PWD/$ap"
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.fenvolix.doctor"
} > "$cfg/test_config.properties"

#!/usr/bin/env bash
# Android resource + AAR preparation for a Maven build (no Gradle, no Android SDK).
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin has
#   - copied the main AARs to   target/aar-files/       (copy-dependencies, includeTypes=aar, includeScope=runtime)
#   - copied the test AARs to   target/test-aar-files/  (copy-dependencies, includeTypes=aar, includeScope=test)
#   - unpacked resources.arsc + AndroidManifest.xml of org.robolectric:android-all:14-* to target/android-framework/
# It produces
#   - target/generated-sources/r/**/R.java        (app R + one R per AAR package, same ids)
#   - target/android/resources.ap_                (binary resources apk: resources.arsc + compiled xml + manifest)
#   - target/classes/...                          (classes.jar + libs/*.jar of every main AAR, unzipped)
#   - target/test-classes/...                     (same for test-only AARs, e.g. androidx.test:monitor)
#   - target/test-classes/com/android/tools/test_config.properties  (what AGP writes for Robolectric)
set -euo pipefail
BASEDIR=$(cd "${1:?basedir}" && pwd)
BUILD="${2:-$BASEDIR/target}"; mkdir -p "$BUILD"; BUILD=$(cd "$BUILD" && pwd)
APP_PACKAGE="${3:?app package}"
# other packages the code imports an R from (colon-separated): they get the same R as the app
APP_R_PACKAGES="${4:-}"
AAPT2="${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}"
MIN_SDK="${MIN_SDK:-23}"
TARGET_SDK="${TARGET_SDK:-34}"

command -v "$AAPT2" >/dev/null || { echo "aapt2 not found at $AAPT2: apt-get install -y aapt" >&2; exit 1; }
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
W="$BUILD/android"
ASSETS="$W/assets"
rm -rf "$W" "$BUILD/generated-sources/r"
mkdir -p "$W/aars" "$W/flat" "$W/assets" "$BUILD/generated-sources/r" "$BUILD/classes" "$BUILD/test-classes/com/android/tools"

# 0. framework resources to link against: android-all-14's resources.arsc (aapt2 2.19 of
#    Debian cannot read android-all-15's table); zip it stored as an "android.jar".
(cd "$BUILD/android-framework" && jar --create --no-manifest --no-compress --file "$W/framework.apk" resources.arsc AndroidManifest.xml)

# 1. unzip each AAR; classes into target/classes; res compiled with aapt2
packages=()
link_args=()
unpack_aar() { # $1 aar file, $2 classes dir ; prints the unpack dir
  local aar="$1" name d
  name=$(basename "$aar" .aar)
  d="$W/aars/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done; fi
  rm -f "$2/META-INF/MANIFEST.MF"
  # a library's assets (e.g. ThreeTenABP's time-zone data) are merged into the app's
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  echo "$d"
}
for aar in "$BUILD"/aar-files/*.aar; do
  [ -f "$aar" ] || continue
  d=$(unpack_aar "$aar" "$BUILD/classes")
  name=$(basename "$d")
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2 2.19 (Android 10) has no <macro>: inline @macro/x references, then drop the macros
    if grep -rqs '<macro ' "$d/res"; then
      grep -rh '<macro ' "$d/res" | sed -E 's#^\s*<macro name="([^"]+)">([^<]*)</macro>\s*$#s~@macro/\1([^a-zA-Z0-9_]|$)~\2\\1~g#' > "$W/$name.macros.sed"
      grep -rl '@macro/' "$d/res" | xargs -r sed -i -E -f "$W/$name.macros.sed"
      grep -rl '<macro ' "$d/res" | xargs -r sed -i -E '/^\s*<macro /d'
    fi
    "$AAPT2" compile --dir "$d/res" -o "$W/flat/$name.zip"
    link_args+=(-R "$W/flat/$name.zip")
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# test-only AARs (those not already among the main ones): classes only
for aar in "$BUILD"/test-aar-files/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$BUILD/aar-files/$(basename "$aar")" ] && continue
  unpack_aar "$aar" "$BUILD/test-classes" >/dev/null
done

# assets: the libraries' (above), then src/main/assets, plus each folder of src/main/content-db zipped as <folder>.zip (the
# content database that the app ships and unpacks at first start)
if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$ASSETS/"; fi
for db in "$BASEDIR"/src/main/content-db/*/; do
  if [ -d "$db" ]; then (cd "$db" && jar --create --no-manifest --file "$ASSETS/$(basename "$db").zip" .); fi
done

# 2. the app's own resources last (highest priority), then link
"$AAPT2" compile --dir "$RES" -o "$W/flat/app.zip"
link_args+=(-R "$W/flat/app.zip")
[ -n "$APP_R_PACKAGES" ] && packages+=("$APP_R_PACKAGES")
extra=$(IFS=:; echo "${packages[*]}")
"$AAPT2" link -I "$W/framework.apk" --manifest "$MANIFEST" \
  "${link_args[@]}" --auto-add-overlay \
  ${extra:+--extra-packages "$extra"} \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -A "$ASSETS" \
  --java "$BUILD/generated-sources/r" -o "$W/resources.ap_" 2>&1 | grep -v "Unknown chunk type '200'" || true
[ -f "$W/resources.ap_" ] || { echo "aapt2 link failed" >&2; exit 1; }

# 3. what Robolectric reads from the test class path (AGP's includeAndroidResources contract)
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$W/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
EOF
echo "android-res: $(ls "$W/flat" | wc -l) resource sets linked, $(find "$BUILD/generated-sources/r" -name R.java | wc -l) R classes"

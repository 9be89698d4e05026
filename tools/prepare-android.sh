#!/bin/bash
# 1. Unzip every AAR copied by maven-dependency-plugin (target/aar-files/{main,test}/*.aar) into
#    target/aars/<name>/, its classes.jar (+ libs/*.jar) into target/aar-classes/{main,test}, and
#    seed target/classes and target/test-classes with those, so kotlinc/kapt/javac/surefire see them.
# 2. Compile app + library resources with Debian's aapt (v1), generate R.java for the app and every
# library package, and write Robolectric's test_config.properties.
# usage: prepare-android.sh <basedir> <builddir> <android-all.jar> <jetifier class path>
set -euo pipefail
BASE=$1; BUILD=$2; ANDROID_ALL=$3; JETIFIER_CP=${4:-}
APP_PKG=ir.pelrotro.wave     # the R package; the manifest's package is the application id
AARS=$BUILD/aars
GEN=$BUILD/generated-sources/r
STAGE=$BUILD/aapt-res          # filtered copies of the libraries' res folders
OUT=$BUILD/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
rm -rf "$GEN" "$STAGE" && mkdir -p "$GEN" "$STAGE" "$OUT" "$BUILD/test-classes/com/android/tools"

explode() {  # $1 = dir of .aar files, $2 = aars root, $3 = classes dir, $4 = dir of AARs to skip
  mkdir -p "$2/.exploded" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "${4:-}" ] && [ -e "$4/$(basename "$f")" ] && continue
    d="$2/$(basename "$f" .aar)"; mark="$2/.exploded/$(basename "$f")"
    [ -e "$mark" ] && [ "$mark" -nt "$f" ] && continue      # up to date
    rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$3" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]   # 11: nothing excluded
    done
    touch "$mark"
  done
}
# AARs built on the old support library (aar-files/support): rewritten to androidx into aar-files/main
JET=()
for f in "$BUILD/aar-files/support"/*.aar; do
  [ -e "$f" ] || continue
  o="$BUILD/aar-files/main/$(basename "$f")"
  [ "$o" -nt "$f" ] || JET+=("$f" "$o")
done
[ ${#JET[@]} -eq 0 ] || java -cp "$JETIFIER_CP" "$BASE/tools/Jetify.java" "${JET[@]}"
explode "$BUILD/aar-files/main" "$AARS" "$BUILD/aar-classes/main"
# (includeScope=test + excludeScope=runtime does not filter: test/ holds all AARs, so skip main ones)
explode "$BUILD/aar-files/test" "$BUILD/aars-test" "$BUILD/aar-classes/test" "$BUILD/aar-files/main"
# Start every build from AAR classes only: kapt needs target/classes on its class path (for the AAR
# classes), and stale app classes there (e.g. Hilt's processedrootsentinel from the last build) make
# Hilt skip generating the component on the next, non-clean build. Hard links: fast.
rm -rf "$BUILD/classes" "$BUILD/test-classes"
cp -al "$BUILD/aar-classes/main" "$BUILD/classes"
cp -al "$BUILD/aar-classes/test" "$BUILD/test-classes"
mkdir -p "$BUILD/test-classes/com/android/tools"

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # only libraries with resources (non-empty R.txt) have code that reads their R class
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$STAGE/$name"
    # aapt1 + API-29 framework-res cannot handle resources that need newer platform attributes
    # or newer resource types: drop those configuration folders.
    # framework-res.apk from Debian is API 29: drop config folders for API 30+ (color-v31 uses android:lStar,
    # @android:color/system_* ...); Robolectric then resolves the base folders (fine for tests).
    find "$STAGE/$name" -maxdepth 1 -type d -regextype posix-extended -regex "${DROP_RES_REGEX:-.*-v(3[0-9]|[4-9][0-9])}" -exec rm -rf {} +
    RES_ARGS+=(-S "$STAGE/$name")
  fi
done
aapt dump resources "$FRAMEWORK" 2>/dev/null | grep -oE 'android:attr/[A-Za-z_0-9]+' | sed 's#android:attr/##' | sort -u > "$BUILD/framework-attrs.txt"
python3 "$BASE/tools/fix-res-for-aapt1.py" "$STAGE" "$BUILD/framework-attrs.txt"

aapt package -f -m --auto-add-overlay --custom-package "$APP_PKG" \
  -M "$MANIFEST" -I "$FRAMEWORK" -A "$BASE/src/main/assets" "${RES_ARGS[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# the app's own two small libraries read R under their packages too
printf '%s\n' "${PKGS[@]}" ir.privolor.composecalculator net.pribevik.bettertextclockbackportlibrary > "$BUILD/android/library-packages.txt"
python3 "$BASE/tools/fix-r-java.py" "$GEN" "$APP_PKG" "$ANDROID_ALL" "$STAGE/removed-android-attrs.txt" "$BUILD/android/library-packages.txt"

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs"

# kapt reads a copy of src/main/java without the first commit's generated copies (Room *_Impl,
# Dagger/Hilt *_Factory, *_HiltModules*, *_MembersInjector, Hilt_*): with them in view the
# processors stop at "duplicate class"; tools/drop-generated-duplicates.sh then keeps the tree's copy.
rm -rf "$BUILD/kapt-src" "$BUILD/generated-sources/kapt" "$BUILD/kapt-output" && cp -al "$BASE/src/main/java" "$BUILD/kapt-src"
find "$BUILD/kapt-src" -type f \( -name '*_Impl.java' -o -name '*_Factory.java' -o -name '*_Provide*Factory.java' -o -name '*_HiltModules*.java' \
  -o -name '*_MembersInjector.java' -o -name 'Hilt_*.java' \) -delete

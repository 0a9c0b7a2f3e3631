#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Does what the Android Gradle plugin
# would do for a Robolectric unit test, with Debian's aapt 1 instead of the Android SDK:
#   1. unpacks every AAR that maven-dependency-plugin listed (target/android/aars-{main,test}.txt)
#   2. copies the classes of each AAR (classes.jar + libs/*.jar) into target/classes (compile and
#      runtime AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#   3. runs aapt over src/main/res + every AAR's res/ -> R.java for the app package, for the extra
#      packages given and for each library package that has resources; target/android/resources.ap_
#   4. writes com/android/tools/test_config.properties (Robolectric's binary-resources input)
# Usage: android-resources.sh BASEDIR BUILD_DIR JAVA_HOME [EXTRA_PACKAGES(colon-separated)]
set -euo pipefail

BASEDIR=$1; BUILD=$2; JHOME=$3; EXTRA_APP_PKGS=${4:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
OUT=$BUILD/android
GEN=$BUILD/generated-sources/r
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
MAIN_LIST=$OUT/aars-main.txt
TEST_LIST=$OUT/aars-test.txt

# --- tools ---------------------------------------------------------------------------------------
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-resources] installing Debian's aapt and android-framework-res"
    { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res; } >"$BUILD/apt-get.log" 2>&1 \
      || { cat "$BUILD/apt-get.log" >&2; exit 1; }
  else
    echo "[android-resources] needs: apt-get install aapt android-framework-res" >&2; exit 1
  fi
  command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "[android-resources] no aapt or no $FRAMEWORK" >&2; exit 1; }
fi
unzip_to() { # unzip_to ZIP DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "$JHOME/bin/jar" xf "$1"); fi
}

# --- up to date? -----------------------------------------------------------------------------------
mkdir -p "$OUT"
touch "$MAIN_LIST" "$TEST_LIST"
STAMP=$OUT/inputs.sha1
fingerprint() {
  { cat "$MAIN_LIST" "$TEST_LIST" "$0"; echo "$EXTRA_APP_PKGS $FRAMEWORK"
    { find "$MANIFEST" "$RES" "$ASSETS" -type f -printf '%p %s %T@\n' 2>/dev/null || true; } | sort; } | sha1sum
}
NEW=$(fingerprint)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$NEW" ] && [ -f "$OUT/resources.ap_" ] \
   && [ -f "$CLASSES/.aar-classes" ] && [ -f "$TEST_CLASSES/.aar-classes" ] \
   && [ -f "$TEST_CLASSES/com/android/tools/test_config.properties" ]; then
  echo "[android-resources] up to date"; exit 0
fi
rm -f "$STAMP"

# --- 1+2: unpack AARs, their classes onto the class paths ----------------------------------------
# start from empty class dirs so that classes of removed AARs go too (javac then recompiles all)
rm -rf "$OUT/aar" "$GEN" "$CLASSES" "$TEST_CLASSES"; mkdir -p "$OUT/aar" "$GEN" "$CLASSES" "$TEST_CLASSES"
RES_ARGS=(); ASSET_ARGS=(); PKGS=(); n=0
unpack_list() { # unpack_list LISTFILE CLASSDIR
  local aar dir pkg
  IFS=: read -r -a aars <<< "$(tr -d "\n" < "$1")"
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n+1)); dir=$OUT/aar/$(printf %03d $n)-$(basename "$aar" .aar)
    unzip_to "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_to "$jar" "$2"; fi
    done
    [ "$2" = "$CLASSES" ] || continue        # test-only AARs: classes only
    if [ -d "$dir/res" ]; then
      # aapt 1 rejects three things that aapt 2 accepts in AAR resources; rewrite them in the copy:
      #   <id name="x"/>  (lifecycle 2.3, savedstate 1.1)      -> <item type="id" name="x"/>
      #   <attr format=".." name="android:x"/> (constraintlayout 2.1+) -> <attr name="android:x"/>
      #   "@id/x" before the "@+id/x" that declares it (material 1.4 layouts) -> "@+id/x"
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      RES_ARGS+=(-S "$dir/res")
    fi
    if [ -d "$dir/assets" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
    # an R class for the library's package if it has any resource symbols
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
    fi
  done
}
unpack_list "$MAIN_LIST" "$CLASSES"
unpack_list "$TEST_LIST" "$TEST_CLASSES"
touch "$CLASSES/.aar-classes" "$TEST_CLASSES/.aar-classes"

# --- 3: aapt ---------------------------------------------------------------------------------------
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
IFS=: read -r -a EXTRA <<< "$EXTRA_APP_PKGS"
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" "${PKGS[@]}" | { grep -v -x -e "$APP_PKG" -e '' || true; } | awk '!seen[$0]++' | paste -sd: -)
APP_RES=(); if [ -d "$RES" ]; then APP_RES=(-S "$RES"); fi
APP_ASSETS=(); if [ -d "$ASSETS" ]; then APP_ASSETS=(-A "$ASSETS"); fi
EXTRA_ARGS=(); if [ -n "$EXTRA_PKGS" ]; then EXTRA_ARGS=(--extra-packages "$EXTRA_PKGS"); fi
# -S order = precedence (first wins): the app, then the AARs in Maven's order
if ! aapt package -f -m --auto-add-overlay \
      -M "$MANIFEST" -I "$FRAMEWORK" \
      "${APP_RES[@]}" "${RES_ARGS[@]}" "${APP_ASSETS[@]}" "${ASSET_ARGS[@]}" \
      -J "$GEN" "${EXTRA_ARGS[@]}" --output-text-symbols "$OUT" \
      -F "$OUT/resources.ap_" >"$OUT/aapt.log" 2>&1; then
  grep -v -i 'warning' "$OUT/aapt.log" >&2 || cat "$OUT/aapt.log" >&2
  echo "[android-resources] aapt failed (full log: $OUT/aapt.log)" >&2; exit 1
fi

# --- 4: Robolectric's build-system input ----------------------------------------------------------
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF

echo "$NEW" > "$STAMP"
echo "[android-resources] $n AARs, R for $APP_PKG + $(echo "$EXTRA_PKGS" | tr ':' '\n' | grep -c .) packages, $OUT/resources.ap_"

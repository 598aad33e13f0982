#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (see pom.xml), doing what the Android Gradle plugin would:
#  1. puts each unpacked AAR's classes beside the app's own classes (target/classes),
#  2. links src/main/res with every AAR's res/ through Debian's aapt and makes R for the app package,
#     its module packages and the libraries, plus ButterKnife's R2 copies and module_baibeibase's BuildConfig,
#  3. writes Robolectric's test_config.properties so that tests run on the linked resources.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.mivano.baibeishiyimall
MODULES="com.bramerel com.mivano.module_baibeibase com.mivano.module_baibeibase_biz com.mivano.module_biz_login
 com.mivano.module_biz_mall com.mivano.module_biz_my com.mivano.module_biz_order com.mivano.module_biz_trade
 com.mivano.module_call com.mivano.module_widget"
R2_MODULES="com.mivano.module_baibeibase com.mivano.module_baibeibase_biz com.mivano.module_biz_login
 com.mivano.module_biz_mall com.mivano.module_biz_my com.mivano.module_biz_trade"
GEN=$T/generated-sources/r
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# 1. AAR classes
STAMP=$(cd "$T/aar" && cksum *.aar 2>/dev/null | cksum)
if [ "$(cat "$T/aar/.classes-done" 2>/dev/null)" != "$STAMP" ]; then
  for a in "$T"/aar/*.aar; do
    rm -rf "${a%.aar}"; mkdir -p "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
  done
  for d in "$T"/aar/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'
    done
  done
  echo "$STAMP" > "$T/aar/.classes-done"
fi

# 2. resources
RES=(-S "$ROOT/src/main/res")
PKGS=""
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
for m in $MODULES; do PKGS="$PKGS:$m"; done
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -A "$ROOT/src/main/assets" \
  -I "$FW" --extra-packages "${PKGS#:}" -J "$GEN" -F "$T/resources.ap_"

# the app keeps its own Manifest class; no code uses the generated ones
find "$GEN" -name Manifest.java -delete
for m in $R2_MODULES; do
  d="$GEN/${m//.//}"
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
mkdir -p "$GEN/com/mivano/module_baibeibase"
cat > "$GEN/com/mivano/module_baibeibase/BuildConfig.java" <<JAVA
package com.mivano.module_baibeibase;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_API_URL_LOCAL_DEBUG = false;
  public static final boolean IS_API_PARAMS_LOCAL_DEBUG = false;
}
JAVA

# 3. Robolectric
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
PROPS

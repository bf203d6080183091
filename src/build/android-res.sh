#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build-dir> <app-package> [<more:app:packages>]
# Needs Debian packages: aapt android-framework-res unzip (perl and bash are always there).
#  1. stage src/main/java minus src/build/excluded-sources.txt into target/src-main (hard links);
#     that is the <sourceDirectory> both kotlinc and javac compile
#  2. explode the AARs that maven-dependency-plugin copied to target/aar/{main,test}, patch their
#     res for aapt 1, unzip classes.jar + libs/*.jar into target/classes (main) / target/test-classes (test)
#  3. aapt 1 against the API-29 framework-res.apk: R.java for the app and for every library package
#     -> target/generated-sources/aapt, binary resources -> target/android/resources.ap_
#  3b. aapt 1: an APK for each game of stubs/server with a download -> target/games (DownloadRoutes serves them)
#  4. write com/android/tools/test_config.properties (read by Robolectric) to
#     target/generated-test-resources/robolectric
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; APP_EXTRA=${4:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
for t in aapt unzip perl; do
  command -v $t >/dev/null || { echo "$t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# --- 1. source subset -------------------------------------------------------------------------
STAGE=$OUT/src-main
rm -rf "$STAGE" "$OUT/generated-sources/butterknife" "$OUT/maven-status/maven-compiler-plugin/compile/butterknife"; mkdir -p "$OUT"   # ButterKnife's pass writes its classes anew (its stale-file record goes too, or it skips the pass)
cp -al "$BASE/src/main/java" "$STAGE" 2>/dev/null || cp -a "$BASE/src/main/java" "$STAGE"
# stubs/: the stand-ins for outside code, compiled with the app
[ -d "$BASE/stubs/java" ] && { cp -al "$BASE/stubs/java/." "$STAGE/" 2>/dev/null || cp -a "$BASE/stubs/java/." "$STAGE/"; }
if [ -f "$BASE/src/build/excluded-sources.txt" ]; then
  ( cd "$STAGE"; shopt -s globstar nullglob
    while IFS= read -r pat || [ -n "$pat" ]; do
      pat=${pat%%#*}; pat=$(echo "$pat" | xargs)          # drop comments and blanks
      [ -n "$pat" ] || continue
      for f in $pat; do rm -rf -- "$f"; done
    done < "$BASE/src/build/excluded-sources.txt" )
fi

# tests: src/test/java less src/build/excluded-tests.txt (tests of classes that are not built yet)
TSTAGE=$OUT/src-test
rm -rf "$TSTAGE"
cp -al "$BASE/src/test/java" "$TSTAGE" 2>/dev/null || cp -a "$BASE/src/test/java" "$TSTAGE"
if [ -f "$BASE/src/build/excluded-tests.txt" ]; then
  ( cd "$TSTAGE"; shopt -s globstar nullglob
    while IFS= read -r pat || [ -n "$pat" ]; do
      pat=${pat%%#*}; pat=$(echo "$pat" | xargs)
      [ -n "$pat" ] || continue
      for f in $pat; do rm -rf -- "$f"; done
    done < "$BASE/src/build/excluded-tests.txt" )
fi

# --- 2. AARs ------------------------------------------------------------------------------------
EXP=$OUT/aar/exploded
mkdir -p "$EXP" "$OUT/aar/main" "$OUT/aar/test"
# another set of AARs than last time (version bump): drop classes unzipped from the old ones
NOW=$(cd "$OUT/aar" && ls main test)
[ "$NOW" = "$(cat "$OUT/aar/.list" 2>/dev/null)" ] || rm -rf "$OUT/classes" "$OUT/test-classes"
mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/android"

explode() {  # $1 = main|test, $2 = where the classes go
  local aar name dir jar
  for aar in "$OUT/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$EXP/$name
    if [ ! -f "$dir/.stamp" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      # What aapt 2 accepts but aapt 1 rejects:
      #  a) android: attr re-declared with a format in <declare-styleable> (constraintlayout 2): drop format
      #  b) <id name="x"/> short form (lifecycle 2.3, savedstate 1.1): -> <item type="id" name="x"/>
      #  c) @id/x used before the @+id/x that declares it (material 1.4): every @id/ outside values -> @+id/
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
          s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)/$1$2/g;
          s/(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
          s/<id(\s[^>]*?)\s*\/>/<item type="id"$1\/>/g; s/<id(\s[^>]*?)>\s*<\/id>/<item type="id"$1\/>/g'
        find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
      fi
      touch "$dir/.stamp"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions"   # never turn target/classes into a module
}
explode main "$OUT/classes"
explode test "$OUT/test-classes"

# --- 3. aapt ------------------------------------------------------------------------------------
RES_ARGS=(); PKGS=()
for aar in "$OUT/aar/main"/*.aar; do
  dir=$EXP/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then                              # library code reads <its package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  fi
done
[ -n "$APP_EXTRA" ] && IFS=: read -ra APP_PKGS <<< "$APP_EXTRA" && PKGS+=("${APP_PKGS[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APP_RES=(); [ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
ASSETS=();  [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
GEN_TMP=$OUT/android/r-tmp; rm -rf "$GEN_TMP"; mkdir -p "$GEN_TMP"

aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" -J "$GEN_TMP" -F "$OUT/android/resources.ap_"

# copy R.java only when changed: an unchanged build leaves javac nothing to do
GEN=$OUT/generated-sources/aapt
(cd "$GEN_TMP" && find . -name R.java) | while read -r f; do
  cmp -s "$GEN_TMP/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$GEN_TMP/$f" "$GEN/$f"; }
done

# --- 3b. the stand-in's game packages -------------------------------------------------------------
# one APK for each game of stubs/server that has a download (down_a), made by aapt from a manifest
# with the game's package name and version; the stand-in serves it as the game's file (DownloadRoutes)
GAMES=$OUT/games; rm -rf "$GAMES"; mkdir -p "$GAMES"
perl -MJSON::PP -0777 -ne 'for (@{decode_json($_)->{games} || []}) {
    print join("\t", $_->{id}, $_->{package_name}, $_->{version_code} // 1, $_->{version} // "1.0"), "\n" if $_->{down_a} }' \
  "$BASE"/stubs/server/*.json | while IFS=$'\t' read -r id pkg code version; do
  mkdir -p "$GAMES/$id"
  printf '%s\n' '<?xml version="1.0" encoding="utf-8"?>' \
    "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"$pkg\" android:versionCode=\"$code\" android:versionName=\"$version\"/>" \
    > "$GAMES/$id/AndroidManifest.xml"
  aapt package -f -M "$GAMES/$id/AndroidManifest.xml" -I "$FRAMEWORK" -F "$GAMES/$id.apk"
done

# --- 4. Robolectric build-system config ----------------------------------------------------------
CFG=$OUT/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_resource_apk=$OUT/android/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
EOF

echo "$NOW" > "$OUT/aar/.list"
rm -f "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar   # recopied next build: a dropped dependency can't linger
echo "android-res: $((${#RES_ARGS[@]} / 2)) library res dirs; R for $PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"

#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied the AARs to target/aars/main (compile/runtime scope) and target/aars/test (test scope).
#
#  1. explodes every AAR into target/aars/<scope>/<artifact>-<version>/
#  2. puts classes.jar (+ libs/*.jar) of main AARs into target/classes and of test AARs into
#     target/test-classes (so javac, kotlinc and surefire see them with no extra class path config)
#  3. rewrites the AARs' res/ so Debian's aapt (Android 10) with API 29 framework-res accepts them
#  4. runs aapt: R.java for the app package and a resources apk (resources.ap_); then an R.java
#     for every library package, holding that AAR's R.txt symbols with the ids aapt assigned
#  5. writes com/android/tools/test_config.properties for Robolectric
#
#  6. generates the view binding classes from res/layout (tools/viewbinding.py)
#
# usage: android-res.sh <basedir> <build dir> <app package>
# env:   AAPT (default aapt), FRAMEWORK_RES (default Debian's API 29 framework-res.apk),
#        RES_PATCH=0 to skip step 3 (to see what aapt says about the raw AAR res)
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
TARGET=${2:?build dir}
APP_PKG=${3:?app package}
mkdir -p "$TARGET"; TARGET=$(cd "$TARGET" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$TARGET/aars
OUT=$TARGET/android
R_DIR=$TARGET/generated-sources/r
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found: apt-get install -y unzip" >&2; exit 1; }
mkdir -p "$AARS/main" "$AARS/test" "$OUT" "$R_DIR"
shopt -s nullglob

# ---- 1 + 2: explode AARs, copy classes -------------------------------------------------------
for scope in main test; do
  dest=$TARGET/classes; [ $scope = test ] && dest=$TARGET/test-classes
  mkdir -p "$dest"
  for aar in "$AARS/$scope"/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # -n: never overwrite, so classes compiled from the project's own sources are not replaced
    # on a rebuild without 'clean' (run 'mvn clean' after changing library versions)
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -n "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
  done
done

# ---- 3: make AAR res digestible for aapt 1 + API 29 framework-res ----------------------------
# public framework attrs known to API 29
FW_ATTRS=$OUT/fw-attrs.txt
if [ ! -s "$FW_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
    | sed -nE 's/^ +spec resource 0x0101[0-9a-f]{4} android:attr\/([A-Za-z0-9_]+):.*/\1/p' | sort -u > "$FW_ATTRS"
fi
COMPAT_RES=$OUT/compat-res
rm -rf "$COMPAT_RES"; mkdir -p "$COMPAT_RES/values"
UNKNOWN=$OUT/unknown-fw-attrs.txt; : > "$UNKNOWN"

if [ "${RES_PATCH:-1}" = 1 ]; then
  for res in "$AARS"/main/*/res; do
    values=("$res"/values*/*.xml)
    [ ${#values[@]} -gt 0 ] || continue
    # a) aapt2-only <id name="x"/>  ->  <item type="id" name="x"/>
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
               s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' "${values[@]}"
    # b) a format on a framework attr inside declare-styleable ("already defined" in aapt 1)
    sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g;
               s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "${values[@]}"
    # c) a fraction in <dimen> ("Fraction types not allowed" in aapt 1)
    sed -i -E 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "${values[@]}"
    # c2) aapt2-only <macro name="m">value</macro>: inline @macro/m everywhere in this library's res
    if grep -q '<macro ' "${values[@]}"; then
      script=$OUT/$(basename "$(dirname "$res")").macros.sed
      grep -h '<macro ' "${values[@]}" \
        | sed -nE 's#^[[:space:]]*<macro name="([^"]+)">(.*)</macro>[[:space:]]*$#\1\t\2#p' \
        | awk -F'\t' '{ v=$2; gsub(/[\\|&]/, "\\\\&", v); printf "s|@macro/%s([^A-Za-z0-9_.]\\|$)|%s\\1|g\n", $1, v }' > "$script"
      find "$res" -name '*.xml' -exec sed -i -E -f "$script" {} +
      sed -i -E '/<macro name=/d' "${values[@]}"
    fi
    # d) forward references to ids declared further down the same layout (aapt 1 resolves in order)
    find "$res" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    # e) framework attrs newer than API 29 (android:lStar from core >= 1.7, ...)
    grep -ohE '(name="android:|[[:space:]]android:)[A-Za-z0-9_]+' -r "$res" --include='*.xml' \
      | sed -E 's/.*android://' | sort -u | comm -23 - "$FW_ATTRS" >> "$UNKNOWN" || true
  done
  sort -u -o "$UNKNOWN" "$UNKNOWN"
  if [ -s "$UNKNOWN" ]; then
    echo "android-res.sh: framework attrs unknown to API 29, renamed android:X -> android_X in styleables, dropped elsewhere: $(paste -sd' ' "$UNKNOWN")"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      while read -r a; do echo "    <attr name=\"android_$a\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"; done < "$UNKNOWN"
      echo '</resources>'; } > "$COMPAT_RES/values/fw_compat_attrs.xml"
    for res in "$AARS"/main/*/res; do
      files=$(grep -rlE "android:($(paste -sd'|' "$UNKNOWN"))\b" "$res" --include='*.xml' || true)
      for f in $files; do
        while read -r a; do
          # styleable child keeps its R.styleable.X_android_<a> field name (':' and '_' map alike)
          sed -i -E "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\"/>#g;
                     /<item name=\"android:$a\"/d;
                     s#[[:space:]]android:$a=\"[^\"]*\"##g" "$f"
        done < "$UNKNOWN"
      done
    done
  fi
fi

# ---- 4: aapt ---------------------------------------------------------------------------------
args=(-S "$BASEDIR/src/main/res")
for res in "$AARS"/main/*/res; do args+=(-S "$res"); done
[ "${RES_PATCH:-1}" = 1 ] && [ -s "$UNKNOWN" ] && args+=(-S "$COMPAT_RES")
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")

# aapt gets a copy of the manifest without framework attrs unknown to API 29
# (android:enableOnBackInvokedCallback, android:dataExtractionRules, ...); Robolectric reads the original
AAPT_MANIFEST=$OUT/AndroidManifest.xml
cp "$MANIFEST" "$AAPT_MANIFEST"
for a in $(grep -ohE '[[:space:]]android:[A-Za-z0-9_]+=' "$MANIFEST" | sed -E 's/.*android:([A-Za-z0-9_]+)=/\1/' | sort -u | comm -23 - "$FW_ATTRS"); do
  echo "android-res.sh: manifest attribute android:$a is newer than API 29: left out of the manifest given to aapt"
  sed -i -E "s#[[:space:]]android:$a=\"[^\"]*\"##g" "$AAPT_MANIFEST"
done

rm -rf "$R_DIR"; mkdir -p "$R_DIR"
"$AAPT" package -f -m --auto-add-overlay --no-crunch --max-res-version 29 \
  -M "$AAPT_MANIFEST" -I "$FRAMEWORK_RES" "${args[@]}" "${assets[@]}" \
  -J "$R_DIR" --custom-package "$APP_PKG" \
  --output-text-symbols "$OUT" -F "$OUT/resources.ap_"

# ---- 4b: an R class for every library package (library classes.jar hold no R) -----------------
# aapt's --extra-packages would write the full 2.6 MB R for each of ~60 packages (150 MB of Java);
# instead each library R holds only the symbols listed in that AAR's R.txt, with the ids aapt gave.
# Symbols aapt did not produce (e.g. only in values-v31, skipped by --max-res-version) get 0 / {}.
for d in "$AARS"/main/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -nE 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  out=$R_DIR/${pkg//.//}/R.java
  [ -f "$out" ] && continue   # two AARs with one package: first wins (same symbols from the same R.txt)
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v out="$out" '
    FNR == NR { want[$2 " " $3] = $1; order[++n] = $2 " " $3; next }
    ($2 " " $3) in want {
      if ($1 == "int[]") { v = $0; sub(/^[^{]*[{]/, "", v); sub(/[}].*$/, "", v); val[$2 " " $3] = "{" v "}" }
      else val[$2 " " $3] = $4
    }
    END {
      printf "/* generated by tools/android-res.sh from R.txt */\npackage %s;\n\npublic final class R {\n", pkg > out
      for (i = 1; i <= n; i++) { split(order[i], tn, " "); types[tn[1]] = 1 }
      for (t in types) {
        printf "  public static final class %s {\n", t > out
        for (i = 1; i <= n; i++) {
          split(order[i], tn, " "); if (tn[1] != t) continue
          k = order[i]; if (!(k in val)) { missing++; val[k] = (want[k] == "int[]") ? "{}" : "0" }
          printf "    public static final %s %s = %s;\n", want[k], tn[2], val[k] > out
        }
        printf "  }\n" > out
      }
      printf "}\n" > out
      print missing + 0
    }' "$d/R.txt" "$OUT/R.txt" > "$OUT/missing.tmp"
  m=$(cat "$OUT/missing.tmp")
  if [ "$m" -gt 0 ]; then echo "android-res.sh: $pkg: $m R.txt symbols not produced by aapt (set to 0)"; fi
done
rm -f "$OUT/missing.tmp"

# ---- 5: Robolectric build-system config ------------------------------------------------------
CFG=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
# android_custom_package overrides the manifest's package for Robolectric (Context.getPackageName(),
# resource lookups by name): give it the manifest package, which is also the package of resources.arsc
MANIFEST_PKG=$(sed -nE 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$MANIFEST" | head -1)
cat > "$CFG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$MANIFEST_PKG
EOF
echo "android-res.sh: $(ls -d "$AARS"/main/*/ | wc -l) main AARs, $(ls -d "$AARS"/test/*/ 2>/dev/null | wc -l) test AARs, $(find "$R_DIR" -name R.java | wc -l) R classes, $OUT/resources.ap_"

# ---- 6: view binding classes from the app's layouts (as Android's build generates them) -----
python3 "$BASEDIR/tools/viewbinding.py" "$BASEDIR/src/main/res" "$R_DIR" "$APP_PKG"

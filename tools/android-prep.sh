#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources).
#   1. unpacks every AAR that maven-dependency-plugin copied to target/android/aars/{main,all}
#   2. patches AAR resources that Debian's aapt v1 rejects
#   3. puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into
#      target/classes (main AARs) or target/test-classes (AARs that only the tests use);
#      ARouter's and the album's classes (and the album's layouts) get their support-library names
#      relocated to androidx and material (tools/Relocate.java)
#   4. links src/main/res + every main AAR's res/ in ONE aapt run: R.java for the app package, for
#      the app's other packages listed in r-packages.txt, and for every library package that has
#      resources or a non-empty R.txt (--extra-packages), and one binary resources file (resources.ap_)
#   5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: android-prep.sh <basedir> <build-dir>
set -euo pipefail

base=$(cd "$1" && pwd)
build=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

manifest="$base/src/main/AndroidManifest.xml"
app_res="$base/src/main/res"
app_assets="$base/src/main/assets"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)

android="$build/android"
unpacked="$android/aar"
gen_r="$build/generated-sources/r"
gen_test_res="$build/generated-test-resources/android"
rm -rf "$unpacked" "$gen_r" "$gen_test_res"
mkdir -p "$unpacked" "$gen_r" "$gen_test_res/com/android/tools" "$build/classes" "$build/test-classes"

declare -a res_args=() extra_pkgs=()

for aar in "$android"/aars/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"

  if [ -e "$android/aars/main/$name.aar" ]; then dest="$build/classes"; is_main=1; else dest="$build/test-classes"; is_main=0; fi

  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    case "$name" in
      # built against the support library: classes, and the album's layouts, relocated before aapt links them
      com.alibaba.arouter-api-*|com.yanzhenjie.album-*)
        java -cp "$android/tools/asm-9.7.1.jar:$android/tools/asm-commons-9.7.1.jar" \
          "$base/tools/Relocate.java" "$jar" "$dest" "$dir/res" ;;
      *) unzip -q -o "$jar" -d "$dest" ;;
    esac
  done

  if [ "$is_main" = 1 ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 knows <item type="id" name="x"/> but not <id name="x"/>, and rejects a format= on a
    # reference to a framework attribute
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{(<attr\b[^>]*>)}{ my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge;'
    # aapt v1 resolves @id/x in document order: let every reference declare the id
    find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
    res_args+=(-S "$dir/res")
  fi
  if [ "$is_main" = 1 ] && { [ -s "$dir/R.txt" ] || [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && extra_pkgs+=("$pkg")
  fi
done

rm -f "$build/classes/META-INF/MANIFEST.MF" "$build/test-classes/META-INF/MANIFEST.MF"

# the app's other packages that import their own R (former library modules); one package a line
if [ -f "$base/r-packages.txt" ]; then
  while read -r p; do case "$p" in ''|'#'*) ;; *) extra_pkgs+=("$p");; esac; done < "$base/r-packages.txt"
fi

extra=$(printf '%s\n' "${extra_pkgs[@]}" | sort -u | paste -sd: -)
assets_args=()
[ -d "$app_assets" ] && assets_args=(-A "$app_assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$FRAMEWORK_RES" \
  -S "$app_res" "${res_args[@]}" \
  "${assets_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen_r" \
  -F "$android/resources.ap_"

{
  echo "android_resource_apk=$android/resources.ap_"
  echo "android_merged_manifest=$manifest"
  echo "android_merged_assets=$app_assets"
  echo "android_custom_package=$app_pkg"
} > "$gen_test_res/com/android/tools/test_config.properties"

echo "android-prep: $(ls "$android"/aars/all/*.aar 2>/dev/null | wc -l) AARs, R packages: $app_pkg${extra:+:$extra}"

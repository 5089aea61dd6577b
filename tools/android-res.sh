#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for; exec-maven-plugin runs this in
# generate-sources, after maven-dependency-plugin copied the AARs to target/aars/<scope>/.
#  1. unpacks each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (test-scope AARs: target/test-classes), where javac, kotlinc and surefire see them;
#  2. runs aapt2 on src/main/res + every AAR's res: R.java for the app package (package id 0x48),
#     target/R.txt and target/app.ap_ (the binary resources Robolectric loads), then writes an R class
#     for every AAR package from the AAR's R.txt with the ids aapt2 gave (an AAR's classes.jar has no
#     R class); and, from stubs/res, target/host.ap_ and ctrip.business.R (a separate 0x7f package);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where the .ap_ and
#     the manifest are.
# Usage: android-res.sh <project basedir> <build directory>
set -euo pipefail
shopt -s nullglob
base=$1 out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml

unzip_to() {  # unzip_to <zip> <dir>: Debian's unzip when there is one, else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
by_name() { for f in "$@"; do printf '%s\t%s\n' "${f##*/}" "$f"; done | sort | cut -f2; }
unpack() {  # unpack <dest> <aar>...: skipped while <dest>/.aars is newer than every AAR
  local dest=$1 i d; shift
  [ $# -gt 0 ] || return 0
  [ -f "$dest/.aars" ] && [ -z "$(find "$@" -newer "$dest/.aars")" ] && return 0
  for ((i = $#; i >= 1; i--)); do  # backwards, so the AAR first by name wins a class both ship
    d=$out/aar/$(basename "${!i}" .aar)
    rm -rf "$d"
    unzip_to "${!i}" "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do unzip_to "$jar" "$dest"; done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  touch "$dest/.aars"
}

mapfile -t aars < <(by_name "$out"/aars/compile/*.aar "$out"/aars/runtime/*.aar)
mapfile -t test_aars < <(by_name "$out"/aars/test/*.aar)
unpack "$out/classes" "${aars[@]}"
unpack "$out/test-classes" "${test_aars[@]}"

res_args=(-S "$base/src/main/res")  # the first -S wins a resource defined twice: the app's
declare -A rtxt                      # AAR package -> its R.txt files
for aar in "${aars[@]}"; do
  d=$out/aar/$(basename "$aar" .aar)
  [ -n "$(find "$d/res" -type f -print -quit 2>/dev/null)" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && rtxt[$pkg]+=" $d/R.txt"
done

# aapt2: compile each res directory to a zip of .flat files (an AAR's only when it changed), then
# link them all as overlays: the last one given wins a resource defined twice, so the AARs go in
# reverse name order (the first by name wins, as before) and src/main/res last. Overlays also
# take a second definition of an attr (support-compat 28 and androidx.core both define fontStyle)
# and AARs' <id name=".."/> tags as they are: no rewriting of the AARs' values is needed.
# The app package gets id $RES_PACKAGE_ID (default 0x48, the plug-in bundle's id the code uses as
# numbers; values/public.xml pins those ids); aapt2 allows an id below 0x7f only with
# --allow-reserved-package-id.
package_id=${RES_PACKAGE_ID:-0x48}
flat=$out/res-flat
mkdir -p "$flat"
compile() {  # compile <res dir> <zip>
  if [ -f "$2" ] && [ -z "$(find "$1" -newer "$2" -print -quit)" ]; then return 0; fi
  aapt2 compile --dir "$1" -o "$2.tmp" || { echo "android-res: aapt2 compile failed: $1" >&2; exit 1; }
  mv "$2.tmp" "$2"
}
overlays=()
for ((i = ${#res_args[@]} - 1; i >= 3; i -= 2)); do
  d=${res_args[i]} name=$(basename "$(dirname "${res_args[i]}")")
  compile "$d" "$flat/$name.zip"
  overlays+=(-R "$flat/$name.zip")
done
rm -f "$flat/app.zip"  # always: a file deleted from src/main/res would survive a cached zip
compile "$base/src/main/res" "$flat/app.zip"
overlays+=(-R "$flat/app.zip")

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
gen=$out/generated-sources/r tmp=$out/r.tmp
rm -rf "$tmp"; mkdir -p "$tmp" "$gen"
aapt_cmd=(aapt2 link -o "$out/app.ap_" --manifest "$manifest" -I "$fw" --auto-add-overlay
  --package-id "$package_id" --allow-reserved-package-id "${assets[@]}"
  --java "$tmp" --output-text-symbols "$out/R.txt" "${overlays[@]}")
"${aapt_cmd[@]}" || { echo "android-res: failed: ${aapt_cmd[*]}" >&2; exit 1; }

for pkg in "${!rtxt[@]}"; do
  mkdir -p "$tmp/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    !(($2 " " $3) in id) { print "android-res: " pkg ": no id for " $2 " " $3 > "/dev/stderr"; next }
    !seen[$2 " " $3]++ { f[$2] = f[$2] "    public static final " $1 " " $3 " = " id[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in f) printf "  public static final class %s {\n%s  }\n", t, f[t]
      print "}"
    }' "$out/R.txt" ${rtxt[$pkg]} > "$tmp/${pkg//.//}/R.java"
done
# Replace only the R.java files that changed, or javac recompiles the whole module every build.
(cd "$tmp" && find . -name R.java) | while read -r f; do
  cmp -s "$tmp/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; }
done
(cd "$gen" && find . -name R.java) | while read -r f; do [ -f "$tmp/$f" ] || [ "$f" = ./ctrip/business/R.java ] || rm "$gen/$f"; done
rm -rf "$tmp"

# stubs/res: the stand-in for the host app's resources (package 0x7f, package ctrip.business) that
# older module code uses by number; values/public.xml there pins them. Built as a second, separate
# package, target/host.ap_ (with its R class, ctrip.business.R), which the host Application stand-in
# adds to the AssetManager next to the module's (surefire passes its path as schedule.hostRes).
host_res=$base/stubs/res
if [ -d "$host_res" ]; then
  rm -f "$flat/host.zip"
  compile "$host_res" "$flat/host.zip"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>\n' \
    ctrip.business > "$out/host-manifest.xml"
  mkdir -p "$tmp"
  host_cmd=(aapt2 link -o "$out/host.ap_" --manifest "$out/host-manifest.xml" -I "$fw" --package-id 0x7f
    --java "$tmp" --output-text-symbols "$out/host-R.txt" "$flat/host.zip")
  "${host_cmd[@]}" || { echo "android-res: failed: ${host_cmd[*]}" >&2; exit 1; }
  cmp -s "$tmp/ctrip/business/R.java" "$gen/ctrip/business/R.java" ||
    { mkdir -p "$gen/ctrip/business"; cp "$tmp/ctrip/business/R.java" "$gen/ctrip/business/R.java"; }
  rm -rf "$tmp"
fi

mkdir -p "$out/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$out/app.ap_" "$manifest" \
  > "$out/test-classes/com/android/tools/test_config.properties"

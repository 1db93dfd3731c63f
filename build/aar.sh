#!/bin/sh
# Unpacks each AAR given: its classes into target/classes, its res for aapt; then makes R with aapt,
# for this app and for each library with resources.
# unzip exits 1 on an empty classes.jar, so no set -e here.
out=target/aar
mkdir -p $out target/classes target/generated-sources/r
res=
pkgs=
for aar in "$@"; do
    dir=$out/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    # a library with resources reads them from R in its manifest's package
    [ -s "$dir/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
exec aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J target/generated-sources/r -F target/resources.apk

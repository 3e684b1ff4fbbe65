# Run by Maven: unpacks the AARs and makes R and the resource apk.
set -e
cd target
mkdir -p x r
S="-S ../src/main/res" P=
for a in dependency/*.aar; do
  d=x/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || { S="$S -S $d/res"; find $d/res -path '*values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +; }
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $S -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk --extra-packages ${P#:}
javac -nowarn -d classes $(find r -name '*.java')

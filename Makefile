R = src/main/java/com/pritavo/books102656/R.java
EACH = /static final class/{t=$$5} /static int/

target/app.ap_: $(R) src/main/AndroidManifest.xml $(shell find src/main/res)
	mkdir -p target/classes target/public/values
	javac -d target/classes $(R)
	awk 'BEGIN{print "<resources>"} $(EACH){if(t=="id")printf "<item type=\"id\" name=\"%s\" />\n",$$4; printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\" />\n",t,$$4,$$6} END{print "</resources>"}' $(R) >target/public/values/public.xml
	aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F $@

test: target/app.ap_
	aapt dump resources $< | awk 'NR==FNR{for(i=1;i<NF;i++)d[$$i" "$$(i+1)];next} $(EACH){k=sprintf("0x%x com.pritavo.books102656:%s/%s:",$$6,t,$$4); if(k in d)p++; else{f++;print "missing "k}} END{print p+0" passed, "f+0" failed"; exit f>0}' - $(R)

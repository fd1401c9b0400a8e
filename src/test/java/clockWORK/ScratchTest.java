package clockWORK;

import javax.microedition.lcdui.*;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class ScratchTest {
    @Test
    public void run() throws Exception {
        long t=System.currentTimeMillis();
        Headless.main(new String[]{"--appclassloader","system","clockWORK.clockWORK_2"});
        System.out.println("main returned after "+(System.currentTimeMillis()-t));
        Thread.sleep(1500);
        Object m = MIDletBridge.getCurrentMIDlet();
        System.out.println("midlet "+m);
        Displayable d = Display.getDisplay((javax.microedition.midlet.MIDlet)m).getCurrent();
        System.out.println("current "+d+" "+(d==null?"":d.getTitle()));
        if (d instanceof Form) { Form f=(Form)d; for (int i=0;i<f.size();i++){ Item it=f.get(i); System.out.println(" item "+it.getLabel()+" "+(it instanceof StringItem?((StringItem)it).getText():""));}}
        System.out.println("RMS "+MIDletBridge.getRecordStoreManager()+" "+java.util.Arrays.toString(MIDletBridge.getRecordStoreManager().listRecordStores()));
    }
}

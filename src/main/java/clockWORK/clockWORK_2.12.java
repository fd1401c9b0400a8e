package clockWORK;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet that also receives command and item-state events. This part turns a parsed balance
 * response into fields and into records of the "Salden" store.
 */
public class clockWORK_2 extends MIDlet
        implements CommandListener, ItemStateListener {
   /**
    * Opened and closed inside parseSalden, so it is not left open between calls.
    */
   private RecordStore rStore;
   /**
    * Text for the message form. parseSalden sets it only when opening or closing the store throws.
    */
   private String strMeldungstext;
   /**
    * Slot N-1 holds the value read for balanceN, for N from 1 to 10. The array must have at least
    * ten entries before parseSalden runs.
    */
   private String[] arrSalden;
   /**
    * Indexed like arrSalden. An entry is true only when isUsed reads exactly "true".
    */
   private boolean[]   arrSaldenVerfuegbar;
   /**
    * Indexed like arrSalden. It holds the description text.
    */
   private String[] arrSaldenText;
   /**
    * Overwritten for each dateOfBalances occurrence, so it ends up with the last one.
    */
   private String strSaldenDatum;
   /**
    * Like strSaldenDatum, this keeps the last textDateOfBalances occurrence.
    */
   private String strSaldenTitel;

    /**
     * Reads the balances from the parsed response, keeps them in the fields
     * and writes them as records into the record store "Salden".
     */
    public boolean parseSalden(Node node) {
        // Returns false only when opening or closing the store throws. A missing balances element
        // or a failure while reading still returns true.
        Node resultType = null;
        Node resultNode = null;
        Node resultSaldo = null;
        Node resultSaldenText = null;
        Node resultSaldenDatum = null;
        Node resultSaldenTitel = null;
        Node resultSaldoVerfuegbar = null;
        // Selects the first balances element.
        int[] occur1 = {1};
        // Below, the first entry stays 1 so every lookup stays under the first balances element.
        // The second entry counts which occurrence of the child to fetch.
        int[] occur2 = {1,1};
        boolean boolRetCode = true;
        int intIndex = 0;
        String strDaten = "";
        int rStoreID = 0;

        try{
            try{
                // Deleting first makes each call start from an empty store, so old balances never
                // mix with new ones. The exception thrown when no store exists yet, as on a first
                // run, is ignored.
                RecordStore.deleteRecordStore("Salden");
            }catch(Exception e){}

            // Passing true creates the store, which is needed because it was just deleted.
            rStore = RecordStore.openRecordStore("Salden", true);
            // Any exception from here on ends reading quietly. This includes one caused by an
            // unset or too short field array. Records already added stay, the store is still
            // closed and the method still returns true.
            try{
                occur2[0] = 1;
                occur2[1] = 1;
                // Without a balances element nothing is written, and the store stays empty.
                resultType  = node.find( "balances", occur1 );
                if(resultType != null){
                    // The child check skips the loop when no date exists. Inside the loop, find is
                    // called with a rising occurrence number until it returns null.
                    if(node.findChildElement(resultType,"dateOfBalances",1) != null){
                        // Occurrences are read from 1 upward, at most 999 times. The first missing
                        // one ends the loop.
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultSaldenDatum = node.find( "balances/dateOfBalances", occur2 );
                            if(resultSaldenDatum == null){
                                break;
                            }
                            else{
                                // Each date becomes its own record. For example, a date text "abc"
                                // gives the record "<Datum>abc".
                                strDaten = "<Datum>";
                                strSaldenDatum = resultSaldenDatum.getCharacters();
                                strDaten += resultSaldenDatum.getCharacters();
                                // getBytes uses the platform default encoding, so the stored bytes
                                // of non-ASCII text depend on that encoding.
                                rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                            }
                        }
                    }
                    // IDs are handed out in the order records are added. A reader going through
                    // IDs in ascending order therefore sees all dates, then all titles, then
                    // balance1 to balance10.
                    if(node.findChildElement(resultType,"textDateOfBalances",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultSaldenTitel = node.find( "balances/textDateOfBalances", occur2 );
                            if(resultSaldenTitel == null){
                                break;
                            }
                            else{
                                strDaten = "<Titel>";
                                strSaldenTitel = resultSaldenTitel.getCharacters();
                                strDaten += resultSaldenTitel.getCharacters();
                                rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                            }
                        }
                    }
                    // Each balanceN block below follows the same steps and writes into slot N-1 of
                    // the three arrays.
                    if(node.findChildElement(resultType,"balance1",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance1", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                // Record layout: the tag, then the "<Verfuegbar>" marker only when
                                // isUsed is "true", then the value, "/" and the description. For
                                // example, isUsed "true", value "7,5" and description "Overtime"
                                // give "<Saldo1><Verfuegbar>7,5/Overtime".
                                strDaten = "<Saldo1>";
                                // A missing isUsed, value or description ends the whole loop for
                                // this balance, not just this occurrence. No record is written for
                                // the incomplete element.
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    // The comparison is exact and case-sensitive, so "TRUE" or an
                                    // empty text counts as false.
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[0] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[0] = false;
                                    }
                                }
                                // If value or description is missing, the slots already set in
                                // this pass keep their new contents while the later ones keep the
                                // old. The three arrays can then disagree for this index.
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    // With several balance1 occurrences, each gets its own record,
                                    // but the array slot keeps only the last one.
                                    arrSalden[0] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[0] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    // The record is added only after all three children were
                                    // found.
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    // Same steps as balance1, filling slot 1.
                    if(node.findChildElement(resultType,"balance2",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance2", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo2>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[1] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[1] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[1] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[1] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                   if(node.findChildElement(resultType,"balance3",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance3", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo3>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[2] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[2] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[2] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[2] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                   if(node.findChildElement(resultType,"balance4",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance4", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo4>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[3] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[3] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[3] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[3] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance5",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance5", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo5>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[4] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[4] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[4] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[4] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance6",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance6", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo6>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[5] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[5] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[5] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[5] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance7",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance7", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo7>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[6] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[6] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[6] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[6] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance8",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance8", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo8>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[7] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[7] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[7] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[7] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance9",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance9", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo9>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[8] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[8] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[8] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[8] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                   }
                    // Slot 9 is the last one. The arrays need ten entries for this block not to
                    // throw.
                    if(node.findChildElement(resultType,"balance10",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance10", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo10>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[9] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[9] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[9] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[9] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                }
            }
            catch(Exception e){
            }
            // This is reached after the inner catch too, so the store is closed whether or not
            // reading finished. It is not reached when opening the store fails.
            rStore.closeRecordStore();
        
        }
        catch(Exception e){
            // Only a failure to open or close the store leads here. The connection message below
            // is then shown and false is returned.
            boolRetCode = false;
            strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nBitte versuchen Sie es sp\u00e4ter nocheinmal.";
                switchDisplayable(null, getFormMeldung());
        }
        return boolRetCode;
        
    }

}

package clockWORK;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {

    //Record-Store
    private RecordStore rStore;
    /**
     * Set in parseSettings just before the message form is shown.
     */
    private String strMeldungstext;

    //Menueeinstellungen
    private boolean[] arrMenue;
    /**
     * arrMenue and arrMenueText share one index: 0 menuAttendanceTime, 1 menuWorkingTime, 2
     * menuBalances, 3 menuSynchronize, 4 menuInfo.
     */
    private String[] arrMenueText;

    //Einstellungen: [Darstellung, Anzeige, Filterung][Projekt, Auftrag, Auftragsposition, Kostenstelle, Maschine, Arbeitsplatz, Arbeitsgang]
    private boolean[][] arrEinstellungen;

    /**
     * Rebuilds the "Menues" and "Einstellungen" record stores from the first generalSettings
     * element and copies its flags into arrMenue, arrMenueText and arrEinstellungen. arrMenue and
     * arrMenueText need at least 5 entries and arrEinstellungen needs 3 rows of at least 7. If one
     * is missing, the exception is swallowed by the inner catch and parsing stops without a sign.
     */
    public boolean parseSettings(Node node) {

        // Stays true unless the outer catch runs.
        boolean boolRetCode = true;
        int intIndex = 0;
        String strDaten = "";
        int rStoreID = 0;
        Node resultType = null;
        Node resultNode = null;
        Node resultDarstellung = null;
        Node resultAnzeige = null;
        Node resultFilterung = null;
        Node resultMenue = null;
        Node resultMenueText = null;
        int[] occur1 = {1};
        // Both arrays are reused for every lookup. occur2 is rewritten before each find, so no
        // earlier index carries over.
        int[] occur2 = {1, 1};

        // Deleting a store has its own catch and parsing has another, so this outer catch only
        // sees failures from opening or closing a store.
        try {

            //Menues
            try {
                //Record-Store bereits vorhanden? Daten loeschen.
    			RecordStore.deleteRecordStore("Menues");
            } catch (Exception ex3) {
            }

            //Menuestatus Record-Store neu anlegen.
            rStore = RecordStore.openRecordStore("Menues", true);
            // Any exception while reading nodes or adding records is swallowed here. The store is
            // then still closed below, the records added so far are kept, and parse errors never
            // reach the outer catch or change the return value.
            try {
                occur2[0] = 1;
                occur2[1] = 1;
                resultType = (Node) node.find("generalSettings", occur1);

                // Without generalSettings the newly created store stays empty and the arrays keep
                // their previous values.
                if (resultType != null) {

                    //menuAttendanceTime
                    if (node.findChildElement(resultType, "menuAttendanceTime", 1) != null) {
                        // At most 999 occurrences are read. The usual exit is the null check once
                        // no further occurrence exists.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            // occur2[0] selects the first generalSettings and occur2[1] the
                            // intIndex-th menuAttendanceTime beneath it.
                            resultNode = (Node) node.find("generalSettings/menuAttendanceTime", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Reset for each occurrence so that a record holds only its own
                            // occurrence's data.
                            strDaten = "";

                            resultMenue = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                // The ternary makes a missing text count as not enabled, because
                                // "true" == null is always false. Only the exact, case-sensitive
                                // text "true" enables the menu, so "TRUE" or " true" count as
                                // false.
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[0] = true;
                                    strDaten += "<Personalzeit>";

                                    resultMenueText = (Node) node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[0] = (String) resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        // Without a description the walk for this menu stops and
                                        // no record is added for this occurrence. arrMenue[0] has
                                        // already been set to true above, while arrMenueText[0]
                                        // keeps whatever it held before.
                                        break;
                                    }
                                } else {
                                    // "<leer>" marks an unused menu. A record is still written for
                                    // it, so the records still follow the occurrences one for one.
                                    strDaten = "<leer>";
                                    arrMenue[0] = false;
                                    arrMenueText[0] = "";
                                }
                            } else {
                                // An occurrence without an isUsed child ends the walk for this
                                // menu. Records added for earlier occurrences stay in the store.
                                break;
                            }
                            // One record per occurrence, in document order. Example: isUsed "true"
                            // with description "Zeiten" gives "<Personalzeit><Menuetext>Zeiten",
                            // and isUsed "false" gives "<leer>". With several occurrences, the
                            // last one decides arrMenue[0] and arrMenueText[0].
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //menuWorkingTime
                    if (node.findChildElement(resultType, "menuWorkingTime", 1) != null) {
                        // Same walk as menuAttendanceTime. It fills index 1 of arrMenue and
                        // arrMenueText and tags records "<Betriebsdaten>".
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/menuWorkingTime", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[1] = true;
                                    strDaten += "<Betriebsdaten>";

                                    resultMenueText = (Node) node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[1] = (String) resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[1] = false;
                                    arrMenueText[1] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //menuBalances
                    if (node.findChildElement(resultType, "menuBalances", 1) != null) {
                        // Same walk for index 2, with records tagged "<Salden>".
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/menuBalances", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[2] = true;
                                    strDaten += "<Salden>";

                                    resultMenueText = (Node) node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[2] = (String) resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[2] = false;
                                    arrMenueText[2] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //menuSynchronize
                    if (node.findChildElement(resultType, "menuSynchronize", 1) != null) {
                        // Same walk for index 3, with records tagged "<Synchronisierung>".
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/menuSynchronize", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[3] = true;
                                    strDaten += "<Synchronisierung>";

                                    resultMenueText = (Node) node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[3] = (String) resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[3] = false;
                                    arrMenueText[3] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //menuInfo
                    if (node.findChildElement(resultType, "menuInfo", 1) != null) {
                        // Same walk for index 4, with records tagged "<Info>".
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/menuInfo", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[4] = true;
                                    strDaten += "<Info>";

                                    resultMenueText = (Node) node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[4] = (String) resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[4] = false;
                                    arrMenueText[4] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }
                }

            } catch (Exception ex) {
            }
            // rStore is reused for the second store, so the first one must be closed here before
            // it is reassigned. The inner catch above makes sure this line is reached after parse
            // errors.
            rStore.closeRecordStore();

            //Einstellungen
            try {
                //Record-Store bereits vorhanden? Daten loeschen.
    			RecordStore.deleteRecordStore("Einstellungen");
            } catch (Exception ex3) {
            }

            //Einstellungen Record-Store neu anlegen.
            rStore = RecordStore.openRecordStore("Einstellungen", true);
            try {
                occur2[0] = 1;
                occur2[1] = 1;
                // occur1 still selects the first generalSettings, the same element the menus were
                // read from.
                resultType = (Node) node.find("generalSettings", occur1);
                if (resultType != null) {

                    //P R O J E K T
                    if (node.findChildElement(resultType, "project", 1) != null) {
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/project", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Each settings record starts with its type tag. A tag follows for
                            // each flag that is "true", always in the order Darstellung, Anzeige,
                            // Filterung. Example: showNumber "true", isUsed "false",
                            // enterPreselection "true" give "<Projekt><Darstellung><Filterung>".
                            strDaten = "<Projekt>";

                            // Row 0 of arrEinstellungen takes showNumber, row 1 isUsed and row 2
                            // enterPreselection. Projekt uses column 0 of each row.
                            resultDarstellung = (Node) node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][0] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][0] = false;
                                }
                            } else {
                                // All three children are required. A missing one stops the walk
                                // for this type before its record is added, though flags already
                                // set for this occurrence stay changed.
                                break;
                            }

                            resultAnzeige = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][0] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][0] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = (Node) node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][0] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][0] = false;
                                }
                            } else {
                                break;
                            }

                            // Reached only when showNumber, isUsed and enterPreselection are all
                            // present.
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A U F T R A G
                    if (node.findChildElement(resultType, "order", 1) != null) {
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/order", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Auftrag uses column 1 of each arrEinstellungen row.
                            strDaten = "<Auftrag>";

                            resultDarstellung = (Node) node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][1] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][1] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][1] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][1] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = (Node) node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][1] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][1] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A U F T R A G S P O S I T I O N
                    if (node.findChildElement(resultType, "orderItem", 1) != null) {
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/orderItem", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Auftragsposition uses column 2 of each arrEinstellungen row.
                            strDaten = "<Auftragsposition>";

                            resultDarstellung = (Node) node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][2] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][2] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][2] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][2] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = (Node) node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][2] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][2] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //K O S T E N S T E L L E
                    if (node.findChildElement(resultType, "costUnit", 1) != null) {
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/costUnit", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Kostenstelle uses column 3 of each arrEinstellungen row.
                            strDaten = "<Kostenstelle>";

                            resultDarstellung = (Node) node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][3] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][3] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][3] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][3] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = (Node) node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][3] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][3] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //M A S C H I N E
                    if (node.findChildElement(resultType, "machine", 1) != null) {
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/machine", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Maschine uses column 4 of each arrEinstellungen row.
                            strDaten = "<Maschine>";

                            resultDarstellung = (Node) node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][4] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][4] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][4] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][4] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = (Node) node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][4] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][4] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A R B E I T S P L A T Z
                    if (node.findChildElement(resultType, "workPlace", 1) != null) {
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/workPlace", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Arbeitsplatz uses column 5 of each arrEinstellungen row.
                            strDaten = "<Arbeitsplatz>";

                            resultDarstellung = (Node) node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][5] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][5] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][5] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][5] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = (Node) node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][5] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][5] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A R B E I T S G A N G
                    if (node.findChildElement(resultType, "workprocess", 1) != null) {
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = (Node) node.find("generalSettings/workprocess", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            // Arbeitsgang uses column 6 of each arrEinstellungen row.
                            strDaten = "<Arbeitsgang>";

                            resultDarstellung = (Node) node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][6] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][6] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = (Node) node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][6] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][6] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = (Node) node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][6] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][6] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }
                }
            } catch (Exception ex) {
            }
            // An exception while closing goes to the outer catch, so the method returns false even
            // though the records were already written.
            rStore.closeRecordStore();
        } catch (Exception e) {
            // Only a failure to open or close one of the stores leads here.
            boolRetCode = false;
            strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\n"
                    + "Bitte versuchen Sie es sp\u00e4ter nocheinmal.";
            switchDisplayable(null, getFormMeldung());
        }
        // True when both stores were opened and closed, even if parsing stopped early.
        return boolRetCode;
    }
}

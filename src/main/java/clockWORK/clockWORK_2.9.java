package clockWORK;
import java.util.Date;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {
	private Date dateAktuellesDatum;

	private String strMeldungstext;

	private boolean boolInitialeEingabeHandynummer;

	private ElementList elHandynummer;
	private ElementList elPersonalzeiten;
	private ElementList elLetzterAbgleich;

	private ElementList elMeldungKommen;
	private ElementList elMeldungGehen;
	private ElementList elMeldungAbsence;
	private ElementList elProjekt;
	private ElementList elAuftrag;
	private ElementList elAuftragsposition;
	private ElementList elKostenstelle;
	private ElementList elMaschine;
	private ElementList elArbeitsplatz;
	private ElementList elArbeitsgang;
	
	private boolean boolBetriebsdatenSynchronisiert;
	private boolean boolMenuesSynchronisiert;

	private boolean[][] arrEinstellungen;

	private String strVorauswahlTyp;
	private String strVorauswahl;

	private boolean boolSaldenSynchronisiert;

	private RecordStore rStore;
	private ElementList elBetriebsdaten;

	private WaitCanvas canvasWait;
	
	// Sends offline bookings to the server and fetches settings, balances and master data;
	// falls back to the locally stored data when the server cannot be reached.
	static class synchronisierenDaten extends Thread {
		private final clockWORK_2 midlet;

		public synchronisierenDaten(clockWORK_2 midlet){
			this.midlet = midlet;
			// Constructing this object already starts the work, so callers only need to create it.
			new Thread(this).start();
		}

		public void run() {
			boolean ysnInternetverbindung = false;
			boolean boolRetCode = false;
			int rStoreID = 0;
			int intIndex = 0;
			int intStatus = -1;
			int intKeyAendern = 0;

			int intAnzahlGesendet = 0;
			int intAnzahlGesendetTotal = 0;
			String stringMeldung = "Folgende Daten wurden mit dem Server synchronisiert:";
			String stringHandynummer = "";
			String strAktuellesDatum = "1970.01.01";

			try {
				// The wait screen is shown first, and every status text below is written to it
				// while the requests run.
				midlet.switchDisplayable(null, midlet.getWaitCanvas());

				midlet.canvasWait.setMeldung("Handynummer pr\u00FCfen...");
				stringHandynummer = midlet.elHandynummer.getElementAt(0,0);

				// Separators are stripped and "+" becomes "00" before validation, so "+49
				// 170/123-4" is sent as "00491701234"; the same normalized number prefixes every
				// later request.
				stringHandynummer = replaceAll (stringHandynummer," ","");
				stringHandynummer = replaceAll (stringHandynummer,"/","");
				stringHandynummer = replaceAll (stringHandynummer,"-","");
				stringHandynummer = replaceAll (stringHandynummer,":","");
				stringHandynummer = replaceAll (stringHandynummer,"+","00");

				intStatus = midlet.ServerKommunikation("validPhoneNumber",stringHandynummer);
				// A status of -1 means the server could not be reached; any other value is a
				// server answer, where 0 means accepted.
				if (intStatus == -1) {
					ysnInternetverbindung = false;
				}
				else {
					ysnInternetverbindung = true;
				}

				// The server answered but rejected the number, so nothing is sent or loaded and
				// the user is asked to enter the number again.
				if (ysnInternetverbindung && intStatus != 0) {
					midlet.boolInitialeEingabeHandynummer = false;
					midlet.strMeldungstext = "Die Handynummer ist unbekannt."+"\n"+"\n"+"Bitte geben Sie eine g\u00FCltige und bekannte Handynummer ein.";
					midlet.switchDisplayable(null, midlet.getFormMeldung());
				}
				else if (!ysnInternetverbindung) {
					//Lokal
					midlet.canvasWait.setMeldung("Lokale Daten abrufen");

					midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
					midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
					// This list is filled from the same store name as the one above.
					midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

					midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
					midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
					midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

					midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
					midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
					midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
					midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

					midlet.getLokaleEinstellungen();
					midlet.getLokaleMenues();
					midlet.getLokaleSalden();

					// Local data counts as current for operational data and balances, so those
					// views do not wait for a server sync.
					midlet.boolBetriebsdatenSynchronisiert = true;
					midlet.boolSaldenSynchronisiert = true;
					midlet.boolMenuesSynchronisiert = false;

					midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
					midlet.switchDisplayable(null, midlet.getFormMeldung());
				}
				else {
					stringMeldung += ("\n"+ "Daten zum Server:");

					//Personalzeiten senden
					if (ysnInternetverbindung && midlet.elPersonalzeiten.size() > 0) {
						midlet.canvasWait.setMeldung("Personalzeiten senden...");

						intAnzahlGesendetTotal = 0;
						intAnzahlGesendet = 0;
						for (intIndex = 0; intIndex < midlet.elPersonalzeiten.size(); intIndex++){
							// Column 2 holds the booking payload; an empty payload marks an entry
							// already sent in an earlier run, which is counted but not sent again.
							String stringPersonalzeit = midlet.elPersonalzeiten.getElementAt(intIndex,2);
							if (!"".equals(stringPersonalzeit)){
								intStatus = midlet.ServerKommunikation("bookingTimeOffline",stringHandynummer+"/"+stringPersonalzeit);

								// A lost connection does not end the loop; later entries are still
								// tried and only the status of the last call decides the flag.
								if (intStatus == -1) {
									ysnInternetverbindung = false;
								}
								else {
									ysnInternetverbindung = true;

									if (intStatus == 0) {
										// Clearing the entry as soon as the server accepts it
										// keeps a later run from sending it twice if this run
										// stops partway.
										midlet.elPersonalzeiten.resetElementAt(intIndex);

										intAnzahlGesendet ++;
										intAnzahlGesendetTotal ++;
									}
								}
							}
							else {
								//Bereits gesendet	
								intAnzahlGesendetTotal ++ ;
							}
						}

						// The list and its record store are dropped only when every entry has been
						// sent now or earlier and the last call reached the server. Example: 3
						// entries, 1 sent before and 2 accepted now gives a total of 3, so the
						// store is deleted; one rejection leaves a total of 2 and the list is
						// kept.
						if (ysnInternetverbindung && intAnzahlGesendetTotal == midlet.elPersonalzeiten.size()) {
							midlet.elPersonalzeiten = null;
							midlet.elPersonalzeiten = midlet.new ElementList();
							RecordStore.deleteRecordStore("Personalzeiten");
						}

						if (intAnzahlGesendet != 0) {
							stringMeldung += ("\n" + "  " + intAnzahlGesendet + " Personalzeiteintr\u00E4ge");
						}
					}

					//Betriebsdaten senden
					if (ysnInternetverbindung && midlet.elBetriebsdaten.size() > 0) {
						midlet.canvasWait.setMeldung("Betriebsdaten senden...");

						intAnzahlGesendetTotal = 0;
						intAnzahlGesendet = 0;
						for (intIndex = 0; intIndex < midlet.elBetriebsdaten.size(); intIndex++){
							String stringBetriebsdaten = midlet.elBetriebsdaten.getElementAt(intIndex,2);
							if (!"".equals(stringBetriebsdaten)){
								intStatus = midlet.ServerKommunikation("bookingWorkOffline",stringHandynummer+"/"+stringBetriebsdaten);

								if (intStatus == -1) {
									ysnInternetverbindung = false;
								}
								else {
									ysnInternetverbindung = true;

									if (intStatus == 0) {
										midlet.elBetriebsdaten.resetElementAt(intIndex);

										intAnzahlGesendet ++;
										intAnzahlGesendetTotal ++;
									}
								}
							}
							else {
								//Bereits gesendet	
								intAnzahlGesendetTotal ++ ;
							}
						}

						if (ysnInternetverbindung && intAnzahlGesendetTotal == midlet.elBetriebsdaten.size()) {
							midlet.elBetriebsdaten = null;
							midlet.elBetriebsdaten = midlet.new ElementList();
							RecordStore.deleteRecordStore("Betriebsdaten");
						}

						if (intAnzahlGesendet != 0) {
							stringMeldung += ("\n" + "  " + intAnzahlGesendet + " Betriebsdateneintr\u00E4ge");
						}
					}

					// This compares against the exact header built above, so a change to either
					// text must be made in both places.
					if (stringMeldung.equals("Folgende Daten wurden mit dem Server synchronisiert:"+"\n"+"Daten zum Server:")) {
						stringMeldung += ("\n" + "  " + "keine");
					}

					//Einstellungen
					if (ysnInternetverbindung) {
						midlet.canvasWait.setMeldung("Einstellungen vom Server holen...");
						
						intStatus = midlet.ServerKommunikation("synchronizeGeneralSettings",stringHandynummer);
						if (intStatus == -1) {
							ysnInternetverbindung = false;
						}
						else {
							ysnInternetverbindung = true;
							if (intStatus == 0) {
								stringMeldung += ("\n"+ "\n" +"Einstellungen vom Server");
								// Only settings from the server mark the menus as synchronized;
								// every local fallback sets this flag back to false.
								midlet.boolMenuesSynchronisiert = true;
							}
						}
					}
					
					//Salden
					if (ysnInternetverbindung) {
						midlet.canvasWait.setMeldung("Salden vom Server holen...");
						
						intStatus = midlet.ServerKommunikation("synchronizeBalances",stringHandynummer);
						if (intStatus == -1) {
							ysnInternetverbindung = false;
						}
						else {
							ysnInternetverbindung = true;
							if (intStatus == 0) {
								stringMeldung += ("\n"+ "\n" +"Salden vom Server");
								midlet.boolSaldenSynchronisiert = true;
							}
						}
					}

					//Komponenten
					if (ysnInternetverbindung) {
						midlet.canvasWait.setMeldung("Daten vom Server holen...");
						
						intStatus = midlet.ServerKommunikation("synchronizeComponents",stringHandynummer);
						// When the component download cannot reach the server, all master data,
						// settings, menus and balances are reloaded from the device, and the
						// summary built so far is not shown.
						if (intStatus == -1) {
							ysnInternetverbindung = false;

							midlet.canvasWait.setMeldung("Lokale Daten abrufen");

							midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
							midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
							midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

							midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
							midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
							midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

							midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
							midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
							midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
							midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

							midlet.getLokaleEinstellungen();
							midlet.getLokaleMenues();
							midlet.getLokaleSalden();

							midlet.boolBetriebsdatenSynchronisiert = true;
							midlet.boolSaldenSynchronisiert = true;
							midlet.boolMenuesSynchronisiert = false;

							midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
							midlet.switchDisplayable(null, midlet.getFormMeldung());
						}
						else {
							ysnInternetverbindung = true;
							if (intStatus == 0) {
								stringMeldung += ("\n"+ "\n" +"Daten vom Server:");

								if (midlet.elMeldungKommen.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elMeldungKommen.size() + " Meldearten f\u00FCr Kommen"); }
								if (midlet.elMeldungGehen.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elMeldungGehen.size() + " Meldearten f\u00FCr Gehen"); }
								// Row 1 of arrEinstellungen gates the counts in the order project,
								// order, order position, cost center, machine, workplace,
								// operation; indices 0 to 6 must keep that order.
								if (midlet.arrEinstellungen[1][0] && midlet.elProjekt.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elProjekt.size() + " Projekte"); }
								if (midlet.arrEinstellungen[1][1] && midlet.elAuftrag.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elAuftrag.size() + " Auftr\u00E4ge"); }
								if (midlet.arrEinstellungen[1][2] && midlet.elAuftragsposition.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elAuftragsposition.size() + " Auftragspositionen"); }
								if (midlet.arrEinstellungen[1][3] && midlet.elKostenstelle.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elKostenstelle.size() + " Kostenstellen"); }
								if (midlet.arrEinstellungen[1][4] && midlet.elMaschine.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elMaschine.size() + " Maschine"); }
								if (midlet.arrEinstellungen[1][5] && midlet.elArbeitsplatz.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elArbeitsplatz.size() + " Arbeitspl\u00E4tze"); }
								if (midlet.arrEinstellungen[1][6] && midlet.elArbeitsgang.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elArbeitsgang.size() + " Arbeitsg\u00E4nge"); }

								midlet.boolBetriebsdatenSynchronisiert = true;
								// The preselection is cleared because it may refer to master data
								// that was just replaced.
								midlet.strVorauswahl = "";
								midlet.strVorauswahlTyp = "";

								if (ysnInternetverbindung) {
									midlet.strMeldungstext = stringMeldung;
									midlet.switchDisplayable(null, midlet.getFormMeldung());
								}
								else {
									midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
									midlet.switchDisplayable(null, midlet.getFormMeldung());
								}

								//Letzten Abglich speichern
								midlet.dateAktuellesDatum = new Date();
								strAktuellesDatum = dateToString(midlet.dateAktuellesDatum.getTime());

								// The store is created if it does not exist yet.
								midlet.rStore = RecordStore.openRecordStore ("LetzterAbgleich", true);

								// The list keeps one entry, "<date> (<record id>)", whose column 1
								// is the record id; the first sync adds a record and later syncs
								// overwrite that same record.
								if (midlet.elLetzterAbgleich.size()==0){
									//Neu hinzuf\u00FCgen
									rStoreID = midlet.rStore.addRecord(strAktuellesDatum.getBytes(), 0, strAktuellesDatum.length());

									midlet.elLetzterAbgleich = null;
									midlet.elLetzterAbgleich = midlet.new ElementList(1);
									// With record id 1 the entry reads "<date> (1)", and later
									// runs parse that 1 to find the record to overwrite.
									midlet.elLetzterAbgleich.add(strAktuellesDatum+" ("+rStoreID+")");
								}
								else {
									//Update	
									midlet.rStore.setRecord(Integer.parseInt(midlet.elLetzterAbgleich.getElementAt(0,1)), strAktuellesDatum.getBytes(), 0, strAktuellesDatum.length());

									// Column 1 must parse as an integer, otherwise the exception
									// leads to the no-connection message.
									intKeyAendern = Integer.parseInt(midlet.elLetzterAbgleich.getElementAt(0,1));

									midlet.elLetzterAbgleich = null;
									midlet.elLetzterAbgleich = midlet.new ElementList(1);
									midlet.elLetzterAbgleich.add(strAktuellesDatum+" ("+intKeyAendern+")");
								}

								midlet.rStore.closeRecordStore();
							}
							else {
								midlet.canvasWait.setMeldung("Lokale Daten abrufen");

								midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
								midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
								midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

								midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
								midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
								midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

								midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
								midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
								midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
								midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

								midlet.getLokaleEinstellungen();
								midlet.getLokaleMenues();
								midlet.getLokaleSalden();

								midlet.boolBetriebsdatenSynchronisiert = true;
								midlet.boolSaldenSynchronisiert = true;
								midlet.boolMenuesSynchronisiert = false;

								midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
								midlet.switchDisplayable(null, midlet.getFormMeldung());
							}
						}
					}
					else {
						midlet.canvasWait.setMeldung("Lokale Daten abrufen");

						midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
						midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
						midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

						midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
						midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
						midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

						midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
						midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
						midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
						midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

						midlet.getLokaleEinstellungen();
						midlet.getLokaleMenues();
						midlet.getLokaleSalden();

						midlet.boolBetriebsdatenSynchronisiert = true;
						midlet.boolSaldenSynchronisiert = true;
						midlet.boolMenuesSynchronisiert = false;

						midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
						midlet.switchDisplayable(null, midlet.getFormMeldung());
					}
				}
			}
			catch(Exception e){
				midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
				midlet.switchDisplayable(null, midlet.getFormMeldung());
			}
		}
	}

}

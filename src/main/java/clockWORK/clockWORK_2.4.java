package clockWORK;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;

/**
 * The midlet listens to its own forms. The getters below also call itemStateChanged directly,
 * because MIDP does not notify an ItemStateListener when the application changes a selection
 * itself.
 */
public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {
	/**
	 * When true, reopening the Personalzeit form clears its comment and focuses the message
	 * choice. When false, the comment text is kept and focused. In the Betriebsdaten form this
	 * flag only decides which item gets focus.
	 */
	private boolean boolKommentarZuruecksetzen;
	private ElementList elProjekt;
	private ElementList elAuftrag;
	private ElementList elAuftragsposition;
	private ElementList elKostenstelle;
	private ElementList elMaschine;
	private ElementList elArbeitsplatz;
	private ElementList elArbeitsgang;
	/**
	 * When true, the next getFormBetriebsdaten call rebuilds the items and refills every enabled
	 * list from the ElementLists. Every call resets it to false.
	 */
	private boolean boolBetriebsdatenSynchronisiert;
	/**
	 * Indexed [row][field]. Fields 0..6 are Projekt, Auftrag, Auftragsposition, Kostenstelle,
	 * Maschine, Arbeitsplatz and Arbeitsgang. Row 0 picks the display column (true = column 2,
	 * false = column 0), row 1 shows the field, and row 2 adds its preselection command. It needs
	 * at least 3 rows of 7 before the Betriebsdaten form is first built.
	 */
	private boolean[][] arrEinstellungen;
	/**
	 * Both preselection strings are reset to "" every time the Betriebsdaten form is fetched.
	 */
	private String strVorauswahlTyp;
	private String strVorauswahl;
	private Command backCommandBetriebsdaten;
	private Command backCommandPersonalzeit;
	private Command backCommandAbsencePlanning;
	private Command backCommandAdditional;
	private Command okCommandSpeichernInfo;
	private Command exitCommand;
	private Form formPersonalzeit;
	private Form formBetriebsdaten;
	/**
	 * Returns an initiliazed instance of backCommandBetriebsdaten component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandBetriebsdaten() {
		// Commands are created once and reused. Form.addCommand ignores a command whose reference
		// is already on the screen, so the same instance must be returned on every call.
		if (backCommandBetriebsdaten == null) {
			backCommandBetriebsdaten = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandBetriebsdaten;
	}

	/**
	 * Returns an initiliazed instance of backCommandPersonalzeit component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandPersonalzeit() {
		if (backCommandPersonalzeit == null) {
			backCommandPersonalzeit = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandPersonalzeit;
	}

	/**
	 * Returns an initiliazed instance of backCommandAbsencePlanning component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandAbsencePlanning() {
		if (backCommandAbsencePlanning == null) {
			backCommandAbsencePlanning = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandAbsencePlanning;
	}

	/**
	 * Returns an initiliazed instance of backCommandAdditional component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandAdditional() {
		if (backCommandAdditional == null) {
			backCommandAdditional = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandAdditional;
	}

	/**
	 * Returns an initiliazed instance of okCommandSpeichernInfo component.
	 * @return the initialized component instance
	 */
	public Command getOkCommandSpeichernInfo() {
		if (okCommandSpeichernInfo == null) {
			okCommandSpeichernInfo = new Command("Speichern", Command.OK, 0);
		}
		return okCommandSpeichernInfo;
	}

	/**
	 * Returns an initiliazed instance of exitCommand component.
	 * @return the initialized component instance
	 */
	public Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Schließen", Command.EXIT, 0);
		}
		return exitCommand;
	}

	/**
	 * Returns an initiliazed instance of formPersonalzeit component.
	 * @return the initialized component instance
	 */
	public Form getFormPersonalzeit() {
		// The first call builds the form and fills the Kommen/Gehen entries exactly once. Later
		// calls only reset the state, so the entries are never duplicated.
		if (formPersonalzeit == null) {
			formPersonalzeit = new Form("Personalzeit", new Item[] { getChoiceArt(), getChoiceMeldung(), getTextPersonalzeitKommentar() });
			formPersonalzeit.addCommand(getBackCommandPersonalzeit());
			formPersonalzeit.addCommand(getOkCommandSpeichernPersonalzeit());
			formPersonalzeit.setCommandListener(this);
			formPersonalzeit.setItemStateListener(this);
			getChoiceArt().append("Kommen", null);
			getChoiceArt().append("Gehen", null);
			// Selecting in code does not reach the listener, so itemStateChanged is called
			// directly to update dependent items for the default entry.
			getChoiceArt().setSelectedIndex(0, true);
			itemStateChanged(getChoiceArt());
			
                        // setCurrentItem also makes this form the current screen, so fetching the
                        // form displays it.
                        getDisplay().setCurrentItem(getChoiceMeldung());		
		} else {
			// Every reopen starts again at entry 0 ("Kommen").
			getChoiceArt().setSelectedIndex(0, true);
			itemStateChanged(getChoiceArt());
                        if(boolKommentarZuruecksetzen){
                             getTextPersonalzeitKommentar().setString("");
                             getDisplay().setCurrentItem(getChoiceMeldung());
                        }
                        else
                            getDisplay().setCurrentItem(getTextPersonalzeitKommentar());
		}
		return formPersonalzeit;
	}

	/**
	 * Returns an initiliazed instance of formBetriebsdaten component.
	 * @return the initialized component instance
	 */
	public Form getFormBetriebsdaten() {
		// The first call builds the items in a fixed order: the Betriebsdaten choice, then each
		// enabled field in index order 0..6, then the comment.
		if (formBetriebsdaten == null) {
			int intIndex = 0;
			formBetriebsdaten = new Form("Betriebsdatenerfassung", new Item[] { getChoiceBetriebsdaten() });
			// A field's preselection command is added only if the field itself is shown.
			if (arrEinstellungen[1][0]) {
				formBetriebsdaten.append(getChoiceProjekt());
				if (arrEinstellungen[2][0])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlProjekt());
			}
			if (arrEinstellungen[1][1]) {
				formBetriebsdaten.append(getChoiceAuftrag());
				if (arrEinstellungen[2][1])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftrag());
			}
			if (arrEinstellungen[1][2]) {
				formBetriebsdaten.append(getChoiceAuftragsposition());
				if (arrEinstellungen[2][2])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftragsposition());
			}
			if (arrEinstellungen[1][3]) {
				formBetriebsdaten.append(getChoiceKostenstelle());
				if (arrEinstellungen[2][3])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlKostenstelle());
			}
			if (arrEinstellungen[1][4]) {
				formBetriebsdaten.append(getChoiceMaschine());
				if (arrEinstellungen[2][4])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlMaschine());
			}
			if (arrEinstellungen[1][5]) {
				formBetriebsdaten.append(getChoiceArbeitsplatz());
				if (arrEinstellungen[2][5])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsplatz());
			}
			if (arrEinstellungen[1][6]) {
				formBetriebsdaten.append(getChoiceArbeitsgang());
				if (arrEinstellungen[2][6])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsgang());
			}
			formBetriebsdaten.append(getTextBetriebsdatenKommentar());
			formBetriebsdaten.addCommand(getBackCommandBetriebsdaten());
			formBetriebsdaten.addCommand(getOkCommandSpeichernBetriebsdaten());
			formBetriebsdaten.setCommandListener(this);
			// These entries are appended only here on the first build. The rebuild path below
			// clears them first.
			getChoiceBetriebsdaten().append("Auftragsbeginn", null);
			getChoiceBetriebsdaten().append("Auftragsende", null);
			getChoiceBetriebsdaten().setSelectedIndex(0, true);
			// Selecting in code does not reach the listener, so the dependent state is updated by
			// hand.
			itemStateChanged(getChoiceBetriebsdaten());
			
			if (arrEinstellungen[1][0]) { // Projekt
				// Each list is emptied and refilled so that choice entry i always matches element
				// i of its ElementList.
				getChoiceProjekt().deleteAll();
				// An empty list gets no selection, because setSelectedIndex(0) on an empty choice
				// would throw IndexOutOfBoundsException.
				if (elProjekt.size() != 0) {
					for (intIndex = 0; intIndex < elProjekt.size(); intIndex++) {
						String stringAuswahltext;
						// Row 0 of the settings chooses whether the text comes from column 2 or
						// column 0 of the element.
						if (arrEinstellungen[0][0])
							stringAuswahltext = elProjekt.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elProjekt.getElementAt(intIndex, 0);
						getChoiceProjekt().append(stringAuswahltext, null);
					}
					getChoiceProjekt().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][1]) { // Auftrag
				getChoiceAuftrag().deleteAll();
				if (elAuftrag.size() != 0) {
					for (intIndex = 0; intIndex < elAuftrag.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][1])
							stringAuswahltext = elAuftrag.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elAuftrag.getElementAt(intIndex, 0);
						getChoiceAuftrag().append(stringAuswahltext, null);
					}
					getChoiceAuftrag().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][2]) { // Auftragsposition
				getChoiceAuftragsposition().deleteAll();
				if (elAuftragsposition.size() != 0) {
					for (intIndex = 0; intIndex < elAuftragsposition.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][2])
							stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 0);
						getChoiceAuftragsposition().append(stringAuswahltext, null);
					}
					getChoiceAuftragsposition().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][3]) { // Kostenstelle
				getChoiceKostenstelle().deleteAll();
				if (elKostenstelle.size() != 0) {
					for (intIndex = 0; intIndex < elKostenstelle.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][3])
							stringAuswahltext = elKostenstelle.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elKostenstelle.getElementAt(intIndex, 0);
						getChoiceKostenstelle().append(stringAuswahltext, null);
					}
					getChoiceKostenstelle().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][4]) { // Maschine
				getChoiceMaschine().deleteAll();
				if (elMaschine.size() != 0) {
					for (intIndex = 0; intIndex < elMaschine.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][4])
							stringAuswahltext = elMaschine.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elMaschine.getElementAt(intIndex, 0);
						getChoiceMaschine().append(stringAuswahltext, null);
					}
					getChoiceMaschine().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][5]) { // Arbeitsplatz
				getChoiceArbeitsplatz().deleteAll();
				if (elArbeitsplatz.size() != 0) {
					for (intIndex = 0; intIndex < elArbeitsplatz.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][5])
							stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 0);
						getChoiceArbeitsplatz().append(stringAuswahltext, null);
					}
					getChoiceArbeitsplatz().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][6]) { // Arbeitsgang
				getChoiceArbeitsgang().deleteAll();
				if (elArbeitsgang.size() != 0) {
					for (intIndex = 0; intIndex < elArbeitsgang.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][6])
							stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 0);
						getChoiceArbeitsgang().append(stringAuswahltext, null);
					}
					getChoiceArbeitsgang().setSelectedIndex(0, true);
				}
			}
                    
                        getDisplay().setCurrentItem(getChoiceBetriebsdaten());
			// A freshly built form already holds current data, so no rebuild is pending.
			boolBetriebsdatenSynchronisiert = false;
			strVorauswahl = "";
			strVorauswahlTyp = "";
		} else {
			int intIndex = 0;
			// After a synchronization, the item layout and all list contents are rebuilt from
			// scratch.
			if (boolBetriebsdatenSynchronisiert) {
				// deleteAll removes items but not commands. Re-adding the same command instances
				// below has no effect.
				formBetriebsdaten.deleteAll();
				// The items are appended in the same order as in the first build, so the on-screen
				// layout stays identical.
				formBetriebsdaten.append(getChoiceBetriebsdaten());
				if (arrEinstellungen[1][0]) {
					formBetriebsdaten.append(getChoiceProjekt());
					if (arrEinstellungen[2][0])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlProjekt());
				}
				if (arrEinstellungen[1][1]) {
					formBetriebsdaten.append(getChoiceAuftrag());
					if (arrEinstellungen[2][1])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftrag());
				}
				if (arrEinstellungen[1][2]) {
					formBetriebsdaten.append(getChoiceAuftragsposition());
					if (arrEinstellungen[2][2])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftragsposition());
				}
				if (arrEinstellungen[1][3]) {
					formBetriebsdaten.append(getChoiceKostenstelle());
					if (arrEinstellungen[2][3])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlKostenstelle());
				}
				if (arrEinstellungen[1][4]) {
					formBetriebsdaten.append(getChoiceMaschine());
					if (arrEinstellungen[2][4])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlMaschine());
				}
				if (arrEinstellungen[1][5]) {
					formBetriebsdaten.append(getChoiceArbeitsplatz());
					if (arrEinstellungen[2][5])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsplatz());
				}
				if (arrEinstellungen[1][6]) {
					formBetriebsdaten.append(getChoiceArbeitsgang());
					if (arrEinstellungen[2][6])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsgang());
				}
				formBetriebsdaten.append(getTextBetriebsdatenKommentar());
				formBetriebsdaten.addCommand(getBackCommandBetriebsdaten());
				formBetriebsdaten.addCommand(getOkCommandSpeichernBetriebsdaten());
				// Setting the listener again replaces the existing one, so there is still only one
				// listener.
				formBetriebsdaten.setCommandListener(this);
				
				// The entries are cleared before appending, so repeated rebuilds do not duplicate
				// "Auftragsbeginn" and "Auftragsende".
				getChoiceBetriebsdaten().deleteAll();
				getChoiceBetriebsdaten().append("Auftragsbeginn", null);
				getChoiceBetriebsdaten().append("Auftragsende", null);
				getChoiceBetriebsdaten().setSelectedIndex(0, true);
				itemStateChanged(getChoiceBetriebsdaten());
				if (arrEinstellungen[1][0]) { // Projekt
					getChoiceProjekt().deleteAll();
					if (elProjekt.size() != 0) {
						for (intIndex = 0; intIndex < elProjekt.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][0])
								stringAuswahltext = elProjekt.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elProjekt.getElementAt(intIndex, 0);
							getChoiceProjekt().append(stringAuswahltext, null);
						}
						getChoiceProjekt().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][1]) { // Auftrag
					getChoiceAuftrag().deleteAll();
					if (elAuftrag.size() != 0) {
						for (intIndex = 0; intIndex < elAuftrag.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][1])
								stringAuswahltext = elAuftrag.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elAuftrag.getElementAt(intIndex, 0);
							getChoiceAuftrag().append(stringAuswahltext, null);
						}
						getChoiceAuftrag().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][2]) { // Auftragsposition
					getChoiceAuftragsposition().deleteAll();
					if (elAuftragsposition.size() != 0) {
						for (intIndex = 0; intIndex < elAuftragsposition.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][2])
								stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 0);
							getChoiceAuftragsposition().append(stringAuswahltext, null);
						}
						getChoiceAuftragsposition().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][3]) { // Kostenstelle
					getChoiceKostenstelle().deleteAll();
					if (elKostenstelle.size() != 0) {
						for (intIndex = 0; intIndex < elKostenstelle.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][3])
								stringAuswahltext = elKostenstelle.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elKostenstelle.getElementAt(intIndex, 0);
							getChoiceKostenstelle().append(stringAuswahltext, null);
						}
						getChoiceKostenstelle().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][4]) { // Maschine
					getChoiceMaschine().deleteAll();
					if (elMaschine.size() != 0) {
						for (intIndex = 0; intIndex < elMaschine.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][4])
								stringAuswahltext = elMaschine.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elMaschine.getElementAt(intIndex, 0);
							getChoiceMaschine().append(stringAuswahltext, null);
						}
						getChoiceMaschine().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][5]) { // Arbeitsplatz
					getChoiceArbeitsplatz().deleteAll();
					if (elArbeitsplatz.size() != 0) {
						for (intIndex = 0; intIndex < elArbeitsplatz.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][5])
								stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 0);
							getChoiceArbeitsplatz().append(stringAuswahltext, null);
						}
						getChoiceArbeitsplatz().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][6]) { // Arbeitsgang
					getChoiceArbeitsgang().deleteAll();
					if (elArbeitsgang.size() != 0) {
						for (intIndex = 0; intIndex < elArbeitsgang.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][6])
								stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 0);
							getChoiceArbeitsgang().append(stringAuswahltext, null);
						}
						getChoiceArbeitsgang().setSelectedIndex(0, true);
					}
				}
			} else {
				// Without a synchronization, the list contents stay as they are and only the
				// selections return to the first entry.
				if (arrEinstellungen[1][0]) { // Projekt
					getChoiceProjekt().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][1]) {
					getChoiceAuftrag().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][2]) {
					getChoiceAuftragsposition().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][3]) {
					getChoiceKostenstelle().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][4]) {
					getChoiceMaschine().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][5]) {
					getChoiceArbeitsplatz().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][6]) {
					getChoiceArbeitsgang().setSelectedIndex(0, true);
                                        
				}
                                if(boolKommentarZuruecksetzen){
                                    
                                }
			}
			// When the comment is kept, focus goes to it. Otherwise focus goes back to the
			// Betriebsdaten choice.
			if(!boolKommentarZuruecksetzen)
			    getDisplay().setCurrentItem(getTextBetriebsdatenKommentar());
                        else
                            getDisplay().setCurrentItem(getChoiceBetriebsdaten());
			// Clearing the flag means the next call only resets selections, until another
			// synchronization sets it again.
			boolBetriebsdatenSynchronisiert = false;
			strVorauswahl = "";
			strVorauswahlTyp = "";
		}
		return formBetriebsdaten;
	}
}

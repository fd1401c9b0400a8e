package clockWORK;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
* Applikationsklasse
*/

public class clockWORK_2 extends MIDlet implements javax.microedition.lcdui.CommandListener, javax.microedition.lcdui.ItemStateListener
{
	private boolean midletPaused;

	private RecordStore rStore;

	private String strMeldungstext;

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

	/**
	 * Row 1 holds seven flags, indexes 0 to 6, one per optional category in the order they are
	 * parsed below.
	 */
	private boolean[][] arrEinstellungen;

	/**
	* Parst die Webservice-Ergebnisse für die Anmeldedialoge und speichert diese in den Recordstore
	* @param node Wurzelknoten der Webservice-Antwort
	* @return boolean Fehler-Code
	*/
	public boolean parseComponents(Node node)
	{
		boolean boolRetCode = true;
		int intIndex = 0;
		String strDaten = "";
		int rStoreID = 0;
		Node resultType = null;
		Node resultNode = null;
		Node resultValue = null;
		Node resultKey = null;
		Node resultDarstellung = null;
		Node resultAnzeige = null;
		Node resultFilterung = null;
		int[] occur1 = { 1 };
		int[] occur2 = { 1, 1 };
		int[] occur3 = { 1, 1, 1 };

		try
		{
			// Mitarbeiter kommt
			elMeldungKommen = null;
			elMeldungKommen = new ElementList();
			try
			{
				// deleteRecordStore is static, so this call works even while rStore is still null
				// on the first run. Dropping the store first keeps records from piling up across
				// refreshes. The exception when no store exists yet is ignored on purpose.
				rStore.deleteRecordStore("MeldungKommen");
			}
			catch (Exception e) {}
			// Any failure to open a store skips the inner catch and lands in the outer one. That
			// stops every later category, returns false and shows the connection message.
			rStore = RecordStore.openRecordStore("MeldungKommen", true);

			// A parse error inside this block keeps the entries already added. The store is still
			// closed afterwards and the next category continues.
			try
			{
				occur2[0] = 1;
				occur2[1] = 1;
				resultType = node.find("components/absences", occur2);
				// An absent container or one without any child leaves a new, empty store and list.
				if (resultType != null && node.findChildElement(resultType, "absence", 1) != null)
				{
					// Occurrence indexes are 1-based with one entry per path step, so the last
					// step selects the n-th child. This caps a category at 999 entries.
					for (intIndex = 1; intIndex < 1000; intIndex++)
					{
						occur3[0] = 1;
						occur3[1] = 1;
						occur3[2] = intIndex;
						resultNode = node.find("components/absences/absence", occur3);
						if (resultNode == null) break;
						
						resultValue = node.findChildElement(resultNode, "description", 1);
						// A missing description or number ends the whole list here. Later
						// well-formed entries are dropped, not skipped.
						if (resultValue == null) break;
						strDaten = resultValue.getCharacters();

						resultKey = node.findChildElement(resultNode, "number", 1);
						if (resultKey == null) break;

						// The entry reads "description (number)"; for example, description
						// "Drilling" with number "42" gives "Drilling (42)".
						strDaten += " (" + resultKey.getCharacters() + ")";

						elMeldungKommen.add(strDaten);
						// getBytes() uses the platform default encoding, so readers of this store
						// must decode the same way.
						rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
					}
				}
			}
			catch (Exception e) {}
			rStore.closeRecordStore();

			// Mitarbeiter geht
			elMeldungGehen = null;
			elMeldungGehen = new ElementList();
			elMeldungAbsence = null;
			elMeldungAbsence = new ElementList();
			try
			{
				rStore.deleteRecordStore("MeldungGehen");
			}
			catch (Exception e) {}
			// Reads the same absences path as MeldungKommen, so both stores hold the same entries.
			rStore = RecordStore.openRecordStore("MeldungGehen", true);

			try
			{
				occur2[0] = 1;
				occur2[1] = 1;
				resultType = node.find("components/absences", occur2);
				if (resultType != null && node.findChildElement(resultType, "absence", 1) != null)
				{
					for (intIndex = 1; intIndex < 1000; intIndex++)
					{
						occur3[0] = 1;
						occur3[1] = 1;
						occur3[2] = intIndex;
						resultNode = node.find("components/absences/absence", occur3);
						if (resultNode == null) break;
						
						resultValue = node.findChildElement(resultNode, "description", 1);
						if (resultValue == null) break;
						strDaten = resultValue.getCharacters();

						resultKey = node.findChildElement(resultNode, "number", 1);
						if (resultKey == null) break;

						strDaten += " (" + resultKey.getCharacters() + ")";

						elMeldungGehen.add(strDaten);
						// elMeldungAbsence gets the same entries as elMeldungGehen but has no
						// record store of its own.
						elMeldungAbsence.add(strDaten);
						rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
					}
				}
			}
			catch (Exception e) {}
			rStore.closeRecordStore();

			// Projekt
			if (arrEinstellungen[1][0] == true)
			{
				elProjekt = null;
				elProjekt = new ElementList();
				try
				{
					rStore.deleteRecordStore("Projekt");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Projekt", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/projects", occur2);
					if (resultType != null && node.findChildElement(resultType, "project", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/projects/project", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elProjekt.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Auftrag
			if (arrEinstellungen[1][1] == true)
			{
				elAuftrag = null;
				elAuftrag = new ElementList();
				try
				{
					rStore.deleteRecordStore("Auftrag");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Auftrag", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/orders", occur2);
					if (resultType != null && node.findChildElement(resultType, "order", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/orders/order", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elAuftrag.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Auftragsposition
			if (arrEinstellungen[1][2] == true)
			{
				elAuftragsposition = null;
				elAuftragsposition = new ElementList();
				try
				{
					rStore.deleteRecordStore("Auftragsposition");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Auftragsposition", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/orderItems", occur2);
					if (resultType != null && node.findChildElement(resultType, "orderItem", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/orderItems/orderItem", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elAuftragsposition.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Kostenstelle
			if (arrEinstellungen[1][3] == true)
			{
				elKostenstelle = null;
				elKostenstelle = new ElementList();
				try
				{
					rStore.deleteRecordStore("Kostenstelle");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Kostenstelle", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/costUnits", occur2);
					if (resultType != null && node.findChildElement(resultType, "costUnit", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/costUnits/costUnit", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elKostenstelle.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Maschine
			if (arrEinstellungen[1][4] == true)
			{
				elMaschine = null;
				elMaschine = new ElementList();
				try
				{
					rStore.deleteRecordStore("Maschine");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Maschine", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/machines", occur2);
					if (resultType != null && node.findChildElement(resultType, "machine", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/machines/machine", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elMaschine.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Arbeitsplatz
			if (arrEinstellungen[1][5] == true)
			{
				elArbeitsplatz = null;
				elArbeitsplatz = new ElementList();
				try
				{
					rStore.deleteRecordStore("Arbeitsplatz");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Arbeitsplatz", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/workPlaces", occur2);
					if (resultType != null && node.findChildElement(resultType, "workPlace", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/workPlaces/workPlace", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elArbeitsplatz.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Arbeitsgang
			if (arrEinstellungen[1][6] == true)
			{
				elArbeitsgang = null;
				elArbeitsgang = new ElementList();
				try
				{
					rStore.deleteRecordStore("Arbeitsgang");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Arbeitsgang", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/workprocesses", occur2);
					if (resultType != null && node.findChildElement(resultType, "workprocess", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/workprocesses/workprocess", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elArbeitsgang.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}
		}
		catch (Exception e)
		{
			boolRetCode = false;
			// The same text appears for any exception outside the inner catches, including record
			// store failures.
			strMeldungstext = "Es konnte keine " +
							  "Internetverbindung " +
							  "zum Server aufgebaut werden.\n\n" +
							  "Bitte versuchen Sie es später nocheinmal.";
			// The message form is shown before returning, so a caller that gets false need not
			// switch the screen again.
			switchDisplayable(null, getFormMeldung());
		}

		return boolRetCode;
	}

	/**
	* Returns the display for this MIDlet.
	*
	* @return display.
	*/
	public Display getDisplay ()
	{
		return Display.getDisplay(this);
	}

	/**
	* Exits MIDlet.
	*/
	public void exitMIDlet()
	{
		// Runs before destroyApp and notifyDestroyed, which must come last because it ends the
		// MIDlet's life cycle.
		switchDisplayable (null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	* Called when MIDlet is started.
	* Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
	*/
	public void startApp()
	{
		// Tells a resume after pauseApp apart from the first start, so initialize() and
		// startMIDlet() run only once.
		if (midletPaused)
		{
			resumeMIDlet();
		}
		else
		{
			initialize();
			startMIDlet();
		}
		// Cleared after both paths, so the next pause is again detected by pauseApp alone.
		midletPaused = false;
	}

	/**
	* Called when MIDlet is paused.
	*/
	public void pauseApp() {
		midletPaused = true;
	}

	/**
	* Called to signal the MIDlet to terminate.
	*
	* @param unconditional if true, then the MIDlet has to be unconditionally terminated
	* and all resources has to be released.
	*/
	public void destroyApp(boolean unconditional)
	{
	}
}

package clockWORK;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;

public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener
{

	private int ServerKommunikation( final String strFunktion, final String strFunktionParameter ) {

		String	strURL		= "http://ws.timeservice.example:8180/mobileservice-0.1/";		// Webserver, IP-Adresse ODER Domain-Name der Serverseite + Pfad der Webanwendung

		final StringBuffer 	strInput 		= new StringBuffer ();			// Eingelesene Daten
		HttpConnection		connHTTP 		= null;							// HTTP Verbindungsobjekt 
		InputStream 		streamInput 	= null;     					// Eingabe-Inputstream
		String				strErgebnis		= "";							// Rückgabewert der Server-Anwort
		int					z				= 0;

    	int errorCode 			= -1;
		
		Node		rootXML = null;			//	Wurzelknoten des aktuellen XML-Baums
		
		strErgebnis = "";
		
      	try   {
			strURL = strURL + strFunktion + "/" + strFunktionParameter;
			
			connHTTP = (HttpConnection) Connector.open (strURL);
		    int len;
		    
			connHTTP.setRequestMethod (HttpConnection.GET);			// HTTP-Methode = "GET"

			streamInput = connHTTP.openInputStream ();				// Daten einlesen

	        len = (int)connHTTP.getLength (); // may return -1 if unknown 
	        
	        while ( (z = streamInput.read()) != -1 ) {
				strInput.append ((char) z);
			}
			
			strErgebnis = strInput.toString ();
			
    		// XML analysieren
			if ("validPhoneNumber".equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // validPhoneNumber
			else
			if ("bookingTimeOnline".equals (strFunktion)) { 
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingTimeOnline
			else
			if ("bookingTimeOffline".equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingTimeOffline
			else
			if ("absencePlanningOnline".equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // absencePlanningOnline
			else
			if ("bookingWorkOnline".equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingWorkOnline
			else
			if ("bookingWorkOffline".equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingWorkOffline
			else
			if ("synchronizeGeneralSettings".equals (strFunktion)) {
				rootXML = parseResult (strErgebnis, rootXML);
				if (rootXML != null) {
					if ( parseSettings (rootXML) )
						errorCode = 0;
					else
						errorCode = 1;
				}
				else {
	    			errorCode = 1;
	    		}
			} // synchronizeGeneralSettings
			else
			if ("synchronizeBalances".equals (strFunktion)) {	
				rootXML = parseResult (strErgebnis, rootXML);
				if (rootXML != null) {
					if ( parseSalden (rootXML) )
						errorCode = 0;
					else
						errorCode = 1;
				}
				else {
	    			errorCode = 1;
	    		}
			} // synchronizeBalances
			else
			if ("synchronizeComponents".equals (strFunktion)) {
				rootXML = parseResult (strErgebnis, rootXML); 
				if (rootXML != null) {
					if ( parseComponents (rootXML) )
						errorCode = 0;
					else
						errorCode = 1;
				}
				else {
	    			errorCode = 1;
	    		}
			} // synchronizeComponents
			else {
				errorCode = 100;
			}
        	}
    	catch (Exception ex) {
    		errorCode = -1;
        }  
		finally {
			try {
				streamInput.close ();
				} // try
			catch (Exception ec) {
				errorCode = -1;
				}
			try {
				connHTTP.close ();
				} // try
			catch (Exception ec) {
				errorCode = -1;
				}	
			// Rückgabe im finally-Block: auch sonstige Fehler liefern den aktuellen Status
			return errorCode;
			} // finally 
	} // ServerKommunikation

	/**
	 * 	Result aus einem XML-String parsen
	 * 	Prüft den XML-String auf vorhandensein eines Node "result".
	 *  Rückgabe: Wurzelknoten des XML-Baums, wenn result = true;
	 *            null, wenn das XML nicht geparsed wurde, result fehlt oder nicht true ist
	 * 
	 * @param stringXML	zu parsender XML-String
	 * @param node		wird durch den geparsten Wurzelknoten ersetzt
	 * @return			Wurzelknoten oder null
	 */
	public Node parseResult( final String stringXML, Node node ) { 

		node = (new Xparse()).parse (stringXML);

		if (node != null) {

			final int[]	occur1 = new int[1];
			final int[]	occur2 = new int[2];
			occur1[0] = 1;
			occur2[0] = 1;
			occur2[1] = 1;
			
			Node resultNode  = null;
			Node resultValue = null;

			resultNode = node.find ("result", occur1);
			if (resultNode == null) {resultNode = node.find ("components/result", occur2);}
			if (resultNode == null) {resultNode = node.find ("generalSettings/result", occur2);}
			if (resultNode == null) {resultNode = node.find ("balances/result", occur2);}

			if (resultNode != null) {

				resultValue = node.findChildElement (resultNode, "result", 1);

				if ( resultValue != null ) {
					
					if (!"true".equals (resultValue.getCharacters ())) {node = null;}
				}
				else node = null;
			}
			else node = null;
		}
		return node;
	} // parseResult

}

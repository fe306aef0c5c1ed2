package com.obnetra.wallpaper;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class webservice {

	// Namespace of the Webservice - can be found in WSDL
	private static String NAMESPACE = "http://webservice.example/";
	// Webservice URL - WSDL File location
	private static String URL = "http://musicapp.example/musicappservice.asmx";
	// SOAP Action URI again Namespace +
	// Web method name
	private static String SOAP_ACTION = "http://webservice.example/";

	public static String invokeWebMethod(String paramval, String webMethName,
			String paramname) {
		String resTxt = null;
		try {
			// Adding values to the Request object using
			// PropertyInfo object(pi)
			SoapObject request = new SoapObject(NAMESPACE, webMethName);

			PropertyInfo paramPI = new PropertyInfo();

			paramPI.setName(paramname);
			paramPI.setValue(paramval);

			paramPI.setType(String.class);

			request.addProperty(paramPI);

			// Creating SOAP envelop
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// Dot NET need it

			envelope.dotNet = true;

			// Putting request to envelope
			envelope.setOutputSoapObject(request);

			// Creating HTTP Transport object forWSDL consumption
			HttpTransportSE androidHttpTransport = new HttpTransportSE(System.getProperty("webservice.url", URL));

			try {
				androidHttpTransport.call(SOAP_ACTION + webMethName, envelope);

				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				resTxt = response.toString();
			} catch (Exception e) {
				e.printStackTrace();
				resTxt = "Error occured" + e.getMessage();
			}

		} catch (Exception e) {
			e.printStackTrace();
			resTxt = "Error occured" + e.getMessage();
		}
		return resTxt;
	}
}

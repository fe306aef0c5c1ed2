// Stand-in for kSOAP2's SoapSerializationEnvelope: writes the request envelope and holds the
// method result of the reply.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services take the parameters in the method's namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public String write() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>")
				.append("<").append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
		for (PropertyInfo p : request.properties) {
			String ns = dotNet ? "" : " xmlns=\"\"";
			xml.append("<").append(p.name).append(ns).append(">")
					.append(escape(String.valueOf(p.value))).append("</").append(p.name).append(">");
		}
		return xml.append("</").append(request.name).append("></v:Body></v:Envelope>").toString();
	}

	public void read(InputStream in) throws IOException {
		Element response = readBody(in);
		Element result = firstChild(response);
		if (result == null) {
			throw new IOException("SOAP reply holds no result");
		}
		bodyIn = new SoapPrimitive(result.getNamespaceURI(), result.getLocalName(), result.getTextContent());
	}

	/**
	 * Returns the stored result itself; kSOAP2's returns the first property of the response.
	 */
	public Object getResponse() {
		return bodyIn;
	}
}

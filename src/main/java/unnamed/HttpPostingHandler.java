/*
 * Base for handlers that deliver a message to the server over HTTP and feed the reply back into
 * the station. postToService builds the URL, postMessage serializes the message as JSON, and
 * sendRequest POSTs the bytes and returns the body. Each builder in the returned envelope is then
 * passed to station.send. How a failure is thrown decides its fate in OutgoingMessageSender:
 * network IOExceptions become MessageSendException, which keeps the message queued for a later
 * drain. Serialization, non-200 and parse failures become RuntimeException, which drops it.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.SoftTransmissionEnvelope;
import com.dormevo.messages.handler.NoopHandler;
import com.dormevo.messages.helpers.DefaultMapper;
import com.squareup.okhttp.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

public abstract class HttpPostingHandler extends NoopHandler {

    private static final Logger log = LoggerProvider.logger();
    private final MessageStation station;
    private final String serverBaseUrl;
    private final OkHttpClient httpClient;

    public HttpPostingHandler(MessageStation station, String serverBaseUrl) {
        this.station = station;
        this.serverBaseUrl = serverBaseUrl;
        httpClient = new OkHttpClient();
        // Passing null to init makes TLS use the platform's default key managers, trust managers
        // and SecureRandom.
        try {
            SSLContext tlsContext = SSLContext.getInstance("TLS");
            tlsContext.init(null, null, null);
            httpClient.setSslSocketFactory(tlsContext.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // Failing to obtain TLS aborts construction, so no handler exists without its socket
            // factory.
            throw new RuntimeException("No TSL");
        }
    }

    final <T extends SRMessage<?>> void postToService(T srMessage, String servicePath) {
        try {
            // The path is appended as plain text, so a base URL ending in a slash gives a double
            // slash before the path.
            postMessage(srMessage, new URL(serverBaseUrl + servicePath));
        } catch (MalformedURLException e) {
            // A malformed URL is only logged; the method returns normally, so the outgoing sender
            // treats the message as handled and removes it.
            log.error("MalformedURLException: serverBaseUrl='" + serverBaseUrl + "', servicePath='" + servicePath + "'", e);
        }
    }

    private <T extends SRMessage<?>> void postMessage(T message, URL url) {
        String description = "Posting " + message.getClass().getSimpleName() + " to " + url;
        log.debug();
        byte[] bytes;
        try {
            bytes = DefaultMapper.getInstance().writeValueAsBytes(message);
        } catch (JsonProcessingException e) {
            log.error("Serialization JsonProcessingException message=" + message, e);
            throw new RuntimeException("Serialization JsonProcessingException message=" + message, e);
        } catch (IOException e) {
            log.error("Serialization IOException message=" + message, e);
            throw new RuntimeException("Serialization IOException message=" + message, e);
        }
        byte[] response;
        try {
            response = sendRequest(url, bytes);
        } catch (IOException ex) {
            // Only an IOException from the request becomes MessageSendException; the
            // RuntimeException thrown for a non-200 status passes through unchanged.
            throw new MessageSendException("IOException sending message: URL=" + url + " message=" + message.getClass().getSimpleName());
        }
        SoftTransmissionEnvelope responseEnvelope;
        try {
            responseEnvelope = DefaultMapper.getInstance().readValue(response, SoftTransmissionEnvelope.class);
        } catch (JsonProcessingException e) {
            log.error("Deserialization JsonProcessingException rs=" + response, e);
            throw new RuntimeException("Deserialization JsonProcessingException rs=" + response, e);
        } catch (IOException e) {
            log.error("Deserialization IOException rs=" + response, e);
            throw new RuntimeException("Deserialization IOException rs=" + response, e);
        }
        // Reply builders are sent from the outgoing thread, which is outside the incoming group,
        // so send queues them and drains them on the incoming executor.
        for (SRMessageBuilder childBuilder : responseEnvelope.getMessages()) {
            station.send(childBuilder);
        }
    }

    private byte[] sendRequest(URL url, byte[] requestBytes) throws IOException {
        InputStream in = null;
        HttpURLConnection connection = httpClient.open(url);
        OutputStream out = null;
        try {
            connection.setRequestMethod("POST");
            // The Accept header names the vendor JSON media type and version bounds expected in
            // the reply.
            connection.setRequestProperty("Accept", "application/vnd.dormevo.api+json; minVersion=0.9.9; maxVersion=0.9.9");
            out = connection.getOutputStream();
            out.write(requestBytes);
            out.close();
            // Any status other than 200, including other 2xx codes, fails before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                String error = "Unexpected HTTP response: " + connection.getResponseCode() + " " + connection.getResponseMessage();
                log.debug();
                throw new RuntimeException(error);
            }
            in = connection.getInputStream();
            ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
            // Reads one byte at a time until end of stream and holds the whole body in memory.
            int b = in.read();
            while (b != -1) {
                responseBuffer.write(b);
                b = in.read();
            }
            return responseBuffer.toByteArray();
        } finally {
            // Closing in finally releases the streams when writing, the status check or reading
            // throws.
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }
}

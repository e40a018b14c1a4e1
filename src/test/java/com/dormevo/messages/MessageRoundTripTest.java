/*
 * Checks that messages survive every trip they make: JSON through the shared DefaultMapper, read
 * back as the base SRMessage, as a builder and inside a transmission envelope, plus Java
 * serialization of a builder. Every JSON trip goes through roundTrip, which also pins the typeref
 * written into the text. Every message gets the same fixed header from header(), so the equality
 * checks cover the header as well as the payload. The last test runs the REST API documenter into
 * a temporary folder and counts what it wrote.
 */
package com.dormevo.messages;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dormevo.messages.Documentation.RESTApiDocumenter;
import com.dormevo.messages.command.ConfigureMessageBatchingCommand;
import com.dormevo.messages.command.builder.ConfigureMessageBatchingCommandBuilder;
import com.dormevo.messages.event.ApplicationActionsEvent;
import com.dormevo.messages.event.builder.ApplicationActionsEventBuilder;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.kinds.AppActionKind;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.AppId;
import com.dormevo.messages.payload.ApplicationAction;
import com.dormevo.messages.payload.MessageBatchingSettings;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.messages.payload.TraceId;
import com.dormevo.messages.payload.UserId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageRoundTripTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ObjectMapper mapper = DefaultMapper.getInstance();

    /**
     * Every header field gets a fixed value, including the device sequence time (Date(1234567L)
     * rather than now), so two builds compare equal and a header that was read back can be checked
     * with equals. withCopy is given null, so the trips must also carry that empty field.
     */
    private static SRMessageHeader header() {
        return new SRMessageHeaderBuilder().withCopy(null).withParent(new MessageId("p")).withTraceId(new TraceId("t"))
                .withLifecycleId(new MessageLifecycleId("l")).withUserId(new UserId("u"))
                .withSequence(new DeviceSequence(new Date(1234567L), 7L)).withInstallationId(new InstallationId("i"))
                .withProgramId(new ProgramId("prog")).build();
    }

    /**
     * Writes the value to JSON and asserts that the top-level typeref field holds the expected
     * name. It then reads the same text as the requested type, which may be a base type such as
     * SRMessage or SRMessageBuilder. The callers then check which concrete class came back.
     */
    private <T> T roundTrip(Object value, Class<T> type, String typeref) throws Exception {
        String json = mapper.writeValueAsString(value);
        assertEquals(typeref, mapper.readTree(json).get("typeref").asText());
        return mapper.readValue(json, type);
    }

    @Test
    public void eventRoundTripsThroughJson() throws Exception {
        HashSet<ApplicationAction> actions = new HashSet<ApplicationAction>();
        actions.add(new ApplicationAction(new AppId("a.b"), AppActionKind.install, MarketKind.GOOGLE_PLAY, "1.0", new Date(42L), false));
        ApplicationActionsEventBuilder builder = new ApplicationActionsEventBuilder();
        builder.withPayload(actions).withHeader(header()).withIdIfNull(new MessageId("e1"));
        ApplicationActionsEvent event = builder.build();

        // The event is read as the base SRMessage, and the asserts need the concrete
        // ApplicationActionsEvent back, equal to the original with its header and id.
        SRMessage<?> back = roundTrip(event, SRMessage.class, "application-actions-event");
        assertEquals(ApplicationActionsEvent.class, back.getClass());
        assertEquals(event, back);
    }

    @Test
    public void commandRoundTripsAsMessageAsBuilderAndInsideAnEnvelope() throws Exception {
        SRMessageBuilder<MessageBatchingSettings, ConfigureMessageBatchingCommand> builder = new ConfigureMessageBatchingCommandBuilder()
                .withPayload(new MessageBatchingSettings(5, 1000L)).withHeader(header());
        // withIdIfNull sets the id only while it is still unset: the first call gives c1, the
        // second finds an id and leaves it, as the assertion on getId confirms.
        builder.withIdIfNull(new MessageId("c1"));
        builder.withIdIfNull(new MessageId("ignored"));
        ConfigureMessageBatchingCommand command = builder.build();
        assertEquals(new MessageId("c1"), command.getId());

        assertEquals(command, roundTrip(command, SRMessage.class, "configure-message-batching-command"));
        // The server answers with builders: the same JSON read as a builder builds an equal message.
        assertEquals(command, roundTrip(command, SRMessageBuilder.class, "configure-message-batching-command").build());

        // A batch keeps each message's typeref and is read back as builders.
        List<SRMessage<?>> batch = Collections.<SRMessage<?>>singletonList(command);
        // The envelope is written with a null first argument and the current date. After it is
        // read back as SoftTransmissionEnvelope, only its messages are compared, and getMessages
        // yields builders that must be built.
        SoftTransmissionEnvelope soft = mapper.readValue(
                mapper.writeValueAsString(new TransmissionEnvelope(null, new Date(), batch)), SoftTransmissionEnvelope.class);
        assertEquals(command, soft.getMessages().get(0).build());

        // Builders travel in Intent extras, so they must survive Java serialization with their header.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(builder);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The copy is cast to the concrete builder class, so deserialization must restore that
        // class and not just a base builder.
        assertEquals(command, ((ConfigureMessageBatchingCommandBuilder) copy).build());
    }

    @Test
    public void documenterWritesEverySchemaAndExample() throws Exception {
        // The docs directory does not exist under the fresh temporary root, so the read below
        // works only if the documenter creates it.
        File out = new File(tmp.getRoot(), "docs/rest-api.txt");
        RESTApiDocumenter.main(new String[]{out.getPath()});

        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // Every listed payload gets its schema and its example; none fails.
        assertEquals(25, text.split("\nwrapper: ", -1).length - 1);
        // With limit -1, split keeps trailing empty pieces, so n separators give n + 1 pieces and
        // the count is the length minus one. 25 of each means 25 schemas and 25 examples.
        assertEquals(25, text.split("\nexample:\n", -1).length - 1);
        // One entry is pinned in full: install-new-payment-walls-command must list
        // java.util.HashMap as its wrapper, on the line right after its event line.
        assertTrue(text.contains("event: install-new-payment-walls-command\nwrapper: class java.util.HashMap"));
    }
}

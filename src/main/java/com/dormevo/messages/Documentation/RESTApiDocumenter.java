/*
 * Writes a plain-text reference of message payloads to the file named by the first argument. For
 * each event name, main builds a sample payload, and printFunctionDocumentation writes the payload
 * class's JSON Schema, the wrapper class or "none", and the sample as pretty-printed JSON. Both
 * methods share the static writer, so main opens it before the first print call. Each event name
 * matches a typeref id registered on SRMessageBuilder.
 */
package com.dormevo.messages.Documentation;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.jsonSchema.JsonSchema;
import com.fasterxml.jackson.module.jsonSchema.factories.SchemaFactoryWrapper;
import com.dormevo.api.Grant;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.AssignedIdentity;
import com.dormevo.messages.payload.BatchScraperPayload;
import com.dormevo.messages.payload.CharacterProfileInfo;
import com.dormevo.messages.payload.DecreaseReceiptPayload;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.GrantRedeemedPayload;
import com.dormevo.messages.payload.IncreaseReceiptPayload;
import com.dormevo.messages.payload.LocationInfo;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseInvalidatedPayload;
import com.dormevo.messages.payload.PurchaseReturnedPayload;
import com.dormevo.messages.payload.PurchaseValidatedPayload;
import com.dormevo.messages.payload.PurchaseValidationOutcome;
import com.dormevo.messages.payload.SessionAction;
import com.dormevo.messages.payload.SessionDuration;
import com.dormevo.messages.payload.UserProfileInfo;
import com.dormevo.messages.payload.UserTag;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.HashMap;

public class RESTApiDocumenter {
	/**
	 * Set by main. printFunctionDocumentation writes through outBuffer, and its own catch reports
	 * the failure if the writer is still unset.
	 */
	static File outputFile;
	static BufferedWriter outBuffer;

	private static void printFunctionDocumentation(String eventName, Object payload){
		printFunctionDocumentation(eventName, payload, null);
	}

	/**
	 * Writes one entry made of a header block and an example block, each ended by a blank line.
	 * Any exception is caught here, so main goes on to document the remaining events, though a
	 * half-written entry may stay in the file.
	 */
	private static void printFunctionDocumentation(String eventName, Object payload, Object wrapperObject) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			SchemaFactoryWrapper visitor = new SchemaFactoryWrapper();
			// The schema is derived from the payload's runtime class, not from its field values.
			mapper.acceptJsonFormatVisitor(payload.getClass(), visitor);
			JsonSchema jsonSchema = visitor.finalSchema();

			String schemaString = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(jsonSchema);
			if (wrapperObject != null){
				// Only the wrapper's class is printed, through Class.toString: a HashMap gives
				// "class java.util.HashMap". Its contents are not documented.
				outBuffer.write("event: " + eventName + "\n"
						+ "wrapper: " + wrapperObject.getClass() + "\n"
						+"payLoad: " + schemaString + "\n"
						+ "\n");
			}else{
				outBuffer.write("event: " + eventName + "\n"
						+ "wrapper: none" + "\n"
						+"payLoad: " + schemaString + "\n"
						+ "\n");
			}


			// The example serializes the instance itself, so it shows whatever values the
			// constructor call in main left in its fields.
			String exampleEvent = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(payload);
			outBuffer.write("example:" + "\n"
					+ "\"payload\" :  "
					+ exampleEvent + "\n"
					+ "\n");
		} catch (Exception ex) {
			System.err.print("event: " + eventName + "\n"
					+ "exception: " + ex + "\n");
		}
	}

	public static void main(String[] args) {
		try {
			// With no argument this throws ArrayIndexOutOfBoundsException, which the outer catch
			// prints before any file is opened.
			outputFile = new File(args[0]);
			String parent = outputFile.getParent();
			// getParent returns null for a bare file name, and the file is then created relative
			// to the working directory.
			if (parent != null) {
				(new File(parent)).mkdirs();
			}
			outBuffer = new BufferedWriter(new FileWriter(outputFile));

			//all the events...
			printFunctionDocumentation("ping-command", new EmptyPayload());
			// A Long payload documents a bare integer rather than an object schema.
			printFunctionDocumentation("ping-receieved-event", new Long(42));
			printFunctionDocumentation("identity-created-event", new AssignedIdentity("temp"));
			printFunctionDocumentation("session-start-command", new BatchScraperPayload());
			printFunctionDocumentation("session-event", new SessionAction());
			printFunctionDocumentation("session-stop-event", new SessionDuration());
			printFunctionDocumentation("grant-redeemed-event", new GrantRedeemedPayload());
			// The only call that passes a wrapper object.
			printFunctionDocumentation("install-new-payment-walls-command", new PaymentWallPackage(), new HashMap<String,Object>());
			printFunctionDocumentation("grant-command", new Grant());
			printFunctionDocumentation("validate-google-play-purchase-command", new GooglePurchasePayload());
			printFunctionDocumentation("purchase-validation-completed-event", new PurchaseValidationOutcome());
			printFunctionDocumentation("currency-decrease-completed-event", new DecreaseReceiptPayload());
			printFunctionDocumentation("currency-increase-completed-event", new IncreaseReceiptPayload());
			printFunctionDocumentation("ack-event", new MessageId());
			printFunctionDocumentation("return-purchase-command", new PurchaseReturnedPayload());
			// Uses the same payload class as return-purchase-command, so both entries get
			// identical schemas.
			printFunctionDocumentation("purchase-returned-event", new PurchaseReturnedPayload());
			printFunctionDocumentation("payment-wall-viewed-event", new String());
			printFunctionDocumentation("ecosystem-payment-method-viewed-event", new String());
			printFunctionDocumentation("purchase-validated-event", new PurchaseValidatedPayload());
			printFunctionDocumentation("purchase-invalidated-event", new PurchaseInvalidatedPayload());
			printFunctionDocumentation("user-profile-updated-event", new UserProfileInfo(null, new Date(), false, false));
			printFunctionDocumentation("character-profile-updated-event", new CharacterProfileInfo("","",""));
			printFunctionDocumentation("tag-added-event", new UserTag("tag To Add"));
			printFunctionDocumentation("tag-removed-event", new UserTag("tag To Remove"));
			printFunctionDocumentation("location-changed-event", new LocationInfo(0, 0, "temp", new Date(), "temp", 0, "temp", "temp", "temp", "temp"));
			// Flushes and closes the writer once every event has been attempted, since per-event
			// failures never escape printFunctionDocumentation.
			outBuffer.close();
		} catch (Exception ex) {
			System.err.print(ex);
		}
	}
}

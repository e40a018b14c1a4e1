/*
 * Gives an outgoing message builder a header that keeps any fields already set, but always
 * receives a new device sequence and this installation's and program's ids. The sequence pairs the
 * generator's timestamp with the value it returns for the key "messages".
 */
package unnamed;

import com.dormevo.messages.DeviceSequence;
import com.dormevo.messages.InstallationId;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.helpers.DailySequenceGenerator;
import com.dormevo.messages.payload.ProgramId;

public final class HeaderStamper
  implements MessageDecorator
{
	private final DailySequenceGenerator sequenceGenerator;
	private final InstallationId installationId;
	private final ProgramId programId;

	public HeaderStamper(DailySequenceGenerator sequenceGenerator, InstallationId installationId, ProgramId programId)
	{
		this.sequenceGenerator = sequenceGenerator;
		this.installationId = installationId;
		this.programId = programId;
	}

	@Override
	public final void decorate(SRMessageBuilder<?, ?> builder)
	{
		SRMessageHeaderBuilder headerBuilder = new SRMessageHeaderBuilder();
		if (builder.getHeader() != null) {
			// Starting from a copy keeps the fields set earlier, while the calls below overwrite
			// the sequence, installation id and program id.
			headerBuilder.withCopy(builder.getHeader());
		}
		headerBuilder.withSequence(new DeviceSequence(this.sequenceGenerator.timestamp(), this.sequenceGenerator.sequence("messages")));

		headerBuilder.withInstallationId(this.installationId);
		headerBuilder.withProgramId(this.programId);
		builder.withHeader(headerBuilder.build());
	}
}

package unnamed;

public final class SettingsMessage extends BaseMessage<SettingsMessage, SettingsMessage.Builder> implements
		SettingsOrBuilder {
	public static volatile Parser<SettingsMessage> parser;

	public static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

	public int bitField0;

	public Options options;

	public int capacity = 1000;

	public Limits limits;

	static {
		BaseMessage.defaultInstances.put(SettingsMessage.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int method, Object arg0, Object arg1) {
		// Generated message operations, selected through the index table
		switch (MethodToInvoke.SWITCH_MAP[method - 1]) {
			case 1:
				return new SettingsMessage();
			case 2:
				return new SettingsMessage.Builder(null);
			case 3: {
				Object[] names = {"", "", SettingsInfo.info(), "", ""};
				return new RawMessage(DEFAULT_INSTANCE, "", names);
			}
			case 4:
				return DEFAULT_INSTANCE;
			case 5: {
				Parser<SettingsMessage> localParser = parser;
				if (localParser == null) {
					synchronized (SettingsMessage.class) {
						localParser = parser;
						if (localParser == null) {
							localParser = new BaseMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
							parser = localParser;
						}
					}
				}

				return localParser;
			}
			case 6:
				return (byte) 1;
			case 7:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static final class Builder extends BaseBuilder<SettingsMessage, SettingsMessage.Builder> implements SettingsOrBuilder {
		public Builder(MethodToInvoke methodToInvoke) {
			super(DEFAULT_INSTANCE);
		}
	}

}

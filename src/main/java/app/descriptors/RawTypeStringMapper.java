package app.descriptors;

import app.runtime.Checks;

import app.invoke.Unary;

import app.functions.FunctionBase;

public final class RawTypeStringMapper extends FunctionBase implements Unary {
    public static final RawTypeStringMapper INSTANCE;

    public RawTypeStringMapper() {
        super(1);
    }

    static {
        RawTypeStringMapper mapper = new RawTypeStringMapper();
        INSTANCE = mapper;
    }

    @Override
    public final Object invoke(Object value) {
        // Prefixes the text, e.g. "List" becomes "(raw) List"; a non-String argument fails the
        // cast.
        String text = (String) value;
        Checks.checkNotNullParameter(text, "it");
        return "(raw) ".concat(text);
    }
}

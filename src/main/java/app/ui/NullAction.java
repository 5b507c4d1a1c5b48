package app.ui;

import app.invoke.Nullary;

import app.function.FunctionBase;

public final class NullAction extends FunctionBase implements Nullary {
    // Selects the variant; every variant throws.
    public final int id;

    public NullAction(int i) {
        super(0);
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Both branches throw NullPointerException, so invoke never returns normally.
        switch (this.id) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}

package app.auth;

import lpt5.n1_2;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

import app.invoke.Alias;

import core.FontState;

import g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI;

import i2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl;

public final class RegisterResultNavigation extends IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl implements Alias {
    public final MainActivity $activity;

    public RegisterResultNavigation(MainActivity $activity, IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI continuation) {
        super(2, continuation);
        this.$activity = $activity;
    }

    @Override
    public final IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI create(Object value, IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI completion) {
        return new RegisterResultNavigation(this.$activity, completion);
    }

    @Override // app.invoke.Alias
    public final Object invoke(Object coroutineScope, Object continuation) {
        RegisterResultNavigation navigation = (RegisterResultNavigation) create(coroutineScope, (IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI) continuation);
        FontState fontState = FontState.INSTANCE;
        navigation.invokeSuspend(fontState);
        return fontState;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        n1_2.q($result);
        // Each run dispatches exactly one NavigationStep wrapping this activity.
        this.$activity.getNavigationState().dispatch(new NavigationStep(this.$activity));
        return FontState.INSTANCE;
    }
}

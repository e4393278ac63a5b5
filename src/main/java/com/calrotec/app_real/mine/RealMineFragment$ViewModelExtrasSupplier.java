package com.calrotec.app_real.mine;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies the creation extras for the view model, taking them from the producer when one is
 * given.
 */
public final class RealMineFragment$ViewModelExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0 extrasProducer;
    public final Lazy ownerLazy;
    public RealMineFragment$ViewModelExtrasSupplier(Function0 function0, Lazy lazy) {
        super(0);
        this.extrasProducer = function0;
        this.ownerLazy = lazy;
    }
    
    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.extrasProducer;
        CreationExtras extras;
        // A null producer, or one that returns null, falls through to the owner's default extras.
        if (function0 != null) {
            extras = (CreationExtras) function0.invoke();
            if (extras != null) {
                return extras;
            }
        }
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory
            ? (HasDefaultViewModelProviderFactory) owner
            : null;
        extras = factory != null ? factory.getDefaultViewModelCreationExtras() : null;
        if (extras == null) {
            // Owners without a default factory get empty extras, so this never returns null.
            return CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}

package com.calrotec.app_real.mine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Resolves the view model store owner lazily through the given producer.
 */
public final class RealMineFragment$ViewModelOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0 ownerProducer;
    public RealMineFragment$ViewModelOwnerSupplier(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }
    
    @Override
    public final ViewModelStoreOwner invoke() {
        // The cast throws if the producer returns something that is not a store owner.
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}

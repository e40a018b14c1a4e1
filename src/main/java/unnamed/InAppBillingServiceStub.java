/*
 * Marshals the four billing calls across a binder in both directions. On the service side,
 * onTransact checks the interface token, reads each call's arguments from the data parcel in a
 * fixed order, calls the abstract method and writes the result into the reply. On the client side,
 * Proxy writes the same arguments in the same order and reads the reply back. Bundles travel as an
 * int flag followed by the bundle, through readBundle and writeBundle, which both sides share.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder side of {@link InAppBillingService}: a service implements the interface by extending
 * this class, and a client turns the bound IBinder into the interface with asInterface. Calls
 * into another process go through the Proxy below as parcels.
 */
public abstract class InAppBillingServiceStub extends Binder implements InAppBillingService {
    /**
     * Play's interface descriptor and transaction codes; both sides of the binder must agree on
     * them. Code FIRST_CALL_TRANSACTION is Play's isBillingSupported, which is never called.
     */
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int GET_SKU_DETAILS = IBinder.FIRST_CALL_TRANSACTION + 1;
    private static final int GET_BUY_INTENT = IBinder.FIRST_CALL_TRANSACTION + 2;
    private static final int GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 3;
    private static final int CONSUME_PURCHASE = IBinder.FIRST_CALL_TRANSACTION + 4;

    public InAppBillingServiceStub() {
        // Registering this object under DESCRIPTOR is what lets asInterface return it directly
        // when the binder is local.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the service itself when it lives in this process, otherwise a proxy that transacts
     * over the binder. A null binder gives null.
     */
    static InAppBillingService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface gives the object attached under DESCRIPTOR when the binder lives in
        // this process, so local calls skip parceling.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof InAppBillingService) {
            return (InAppBillingService) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        // A local service is its own binder.
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
        // INTERFACE_TRANSACTION asks for the descriptor and is answered without an interface
        // check.
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case GET_SKU_DETAILS: {
            // enforceInterface reads the token written by writeInterfaceToken and throws
            // SecurityException when it names another interface, so every case checks it before
            // reading arguments.
            data.enforceInterface(DESCRIPTOR);
            int apiVersion = data.readInt();
            String packageName = data.readString();
            String type = data.readString();
            // A flag of 0 in the data gives a null skusBundle to getSkuDetails.
            Bundle skusBundle = readBundle(data);
            writeBundle(reply, getSkuDetails(apiVersion, packageName, type, skusBundle));
            return true;
        }
        case GET_BUY_INTENT: {
            data.enforceInterface(DESCRIPTOR);
            int apiVersion = data.readInt();
            String packageName = data.readString();
            String sku = data.readString();
            String type = data.readString();
            String developerPayload = data.readString();
            writeBundle(reply, getBuyIntent(apiVersion, packageName, sku, type, developerPayload));
            return true;
        }
        case GET_PURCHASES: {
            data.enforceInterface(DESCRIPTOR);
            int apiVersion = data.readInt();
            String packageName = data.readString();
            String type = data.readString();
            String continuationToken = data.readString();
            writeBundle(reply, getPurchases(apiVersion, packageName, type, continuationToken));
            return true;
        }
        case CONSUME_PURCHASE: {
            data.enforceInterface(DESCRIPTOR);
            int apiVersion = data.readInt();
            String packageName = data.readString();
            String purchaseToken = data.readString();
            int response = consumePurchase(apiVersion, packageName, purchaseToken);
            // writeNoException goes before the result int, matching the Proxy's readException
            // followed by readInt.
            reply.writeNoException();
            reply.writeInt(response);
            return true;
        }
        default:
            // Other codes go to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }
    }

    /** A bundle travels as a presence flag followed by its contents. */
    private static Bundle readBundle(Parcel parcel) {
        // A non-zero flag means a bundle follows; 0 gives null without reading further.
        return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        // The no-exception marker is written first so that the reader's readException passes
        // before it reads the flag.
        reply.writeNoException();
        if (bundle != null) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE marks the bundle as a return value rather than an
            // argument.
            bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        } else {
            reply.writeInt(0);
        }
    }

    /**
     * Client side of a service in another process: each call writes its arguments in the order
     * onTransact reads them.
     */
    private static final class Proxy implements InAppBillingService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type,
                Bundle skusBundle) throws RemoteException {
            // Each call takes a parcel from Parcel's pool and returns it in finally, even when
            // transact throws.
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                // This is the same flag-then-bundle layout that readBundle expects on the service
                // side: 1 followed by the bundle, or just 0 for null.
                if (skusBundle != null) {
                    data.writeInt(1);
                    skusBundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                return transactForBundle(GET_SKU_DETAILS, data);
            } finally {
                data.recycle();
            }
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(developerPayload);
                return transactForBundle(GET_BUY_INTENT, data);
            } finally {
                data.recycle();
            }
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                data.writeString(continuationToken);
                return transactForBundle(GET_PURCHASES, data);
            } finally {
                data.recycle();
            }
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(purchaseToken);
                // Flags 0 make the call synchronous: transact blocks until the reply parcel is
                // filled.
                remote.transact(CONSUME_PURCHASE, data, reply, 0);
                // readException throws, in this process, the exception that the service side
                // wrote, before the result is read.
                reply.readException();
                return reply.readInt();
            } finally {
                // Both parcels go back to the pool whether transact succeeded or threw.
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Shared tail of the three bundle calls. It recycles only its own reply, since each caller
         * recycles the data parcel it obtained.
         */
        private Bundle transactForBundle(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
                // The Bundle is created from the reply before the finally recycles the reply.
                return readBundle(reply);
            } finally {
                reply.recycle();
            }
        }
    }
}

/*
 * Connects native code to the wallet of a pricing session. Native callers pass currency codes,
 * amounts and reason strings; each call turns them into a ReferenceCode and a reason enum, then
 * posts the wallet call to the Android UI thread. Results come back through listeners kept in
 * three concurrent maps keyed by a native pointer. Every callback packs its data into a
 * BalanceEvent and posts it to the GL thread, where the native DispatchBalanceEvent receives it.
 * initWallet must succeed first, because it fetches the wallet and creates the maps. updateSession
 * later swaps in the wallet of the current session.
 */
package com.dormevo.plugin;

import android.app.Activity;

import com.dormevo.api.ReferenceCode;
import com.dormevo.api.Wallet;
import com.dormevo.api.WalletDecreaseListener;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.api.WalletDecreaseReceipt;
import com.dormevo.api.WalletIncreaseListener;
import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.api.WalletIncreaseReceipt;
import com.dormevo.api.WalletListener;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DormeVoWallet {

  private static final String TAG = DormeVoWallet.class.getName();
  /**
   * Set by the constructor as well as by getInstance, so after a second construction getInstance
   * returns the newest instance.
   */
  private static DormeVoWallet sInstance = null;
  /**
   * Becomes true only when initWallet finds a session; updateSession does nothing until then.
   * Boxed Boolean, read through auto-unboxing.
   */
  public Boolean isInited = false;
  private Activity mActivity = null;
  /**
   * Null until initWallet finds a session. Every public wallet method checks it first, and it is
   * only assigned in initWallet after the maps exist or once isInited is true, so a non-null
   * wallet also means the maps are usable.
   */
  Wallet wallet;

  // keep a record of wallet listeners, keyed by native pointer
  private Map<Long, BalanceListener> balanceListeners;
  /**
   * One increase listener per native pointer, created by the first increaseWallet call for that
   * pointer and reused afterwards.
   */
  private Map<Long, WalletIncreaseListener> increaseReceiptListeners;
  /**
   * Shared by decreaseWallet and walletPurchase, so whichever of them registers a pointer first
   * supplies the listener the other one reuses.
   */
  private Map<Long, WalletDecreaseListener> decreaseReceiptListeners;

  /**
   * Implemented natively and called only from runnables posted to the GL thread; each event
   * carries the pointer its listener was registered under.
   */
  protected native void DispatchBalanceEvent( BalanceEvent event );

  /**
   * Creates an instance lazily on first use; the constructor stores itself as the singleton.
   */
  public static DormeVoWallet getInstance() {
    if(sInstance == null) {
      sInstance = new DormeVoWallet();
    }
    return sInstance;
  }

  public DormeVoWallet() {
    sInstance = this;
  }

  /**
   * Takes the activity from DormeVo before checking the session, so mActivity is refreshed even
   * when this returns early. On that early return, isInited and wallet keep their previous values.
   */
  public void initWallet() {
    SRLog.d(TAG, "Wallet Init Start");
    mActivity = DormeVo.getInstance().getAndroidActivity();

    if(DormeVoPricing.getInstance().getSession() == null) {
      SRLog.e(TAG, "PricingWrapper not initialised");
      return;
    }

    wallet = DormeVoPricing.getInstance().getSession().getWallet();
    // The maps are created only when missing, so calling initWallet again keeps any listeners
    // already registered.
    if(this.balanceListeners == null){
      balanceListeners = new ConcurrentHashMap<Long, BalanceListener>();
    }
    if(this.increaseReceiptListeners == null){
      increaseReceiptListeners = new ConcurrentHashMap<Long, WalletIncreaseListener>();
    }
    if(this.decreaseReceiptListeners == null){
      decreaseReceiptListeners = new ConcurrentHashMap<Long, WalletDecreaseListener>();
    }
    isInited = true;
    SRLog.d(TAG, "Wallet Init End");
  }

  /**
   * Returns 0 when initWallet never succeeded, -1 when the session is gone and 1 after taking the
   * new session's wallet. Only the wallet reference changes; the listener maps are left as they
   * are.
   */
  public int updateSession() {
    int result = 0;

    if(!isInited) {
      SRLog.d(TAG, "Wallet Wrapper not initilised");
      result = 0;
    } else if(DormeVoPricing.getInstance().getSession() == null) {
      SRLog.e(TAG, "PricingWrapper not initialised");
      result = -1;
    } else {
      wallet = DormeVoPricing.getInstance().getSession().getWallet();
      SRLog.d(TAG, "Wallet Wrapper session updated");
      result = 1;
    }

    return result;
  }

  /**
   * Always returns 0, whether or not the request was posted; no balance is returned here.
   */
  public int requestWalletBalance(String strCurrencyID) {
    SRLog.d(TAG, "requestWalletBalance Start");
    // Find id
    final ReferenceCode currencyID = new ReferenceCode(strCurrencyID);

    if (wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    }
    else {
      // The runnable reads the wallet field when it runs on the UI thread. If updateSession ran in
      // between, it calls the newer wallet.
      mActivity.runOnUiThread(new Runnable() {
        public void run() {
          wallet.requestBalance(currencyID);
        }
      });
      SRLog.d(TAG, "requestWalletBalance End");
    }
    return 0;
  }

  /**
   * amount is final so the posted runnable can capture it; the result is 0 on both paths.
   */
  public int setBalance(String strCurrencyID, final int amount) {
    SRLog.d(TAG, "setBalance Start with currency ID: " + strCurrencyID + " and amount : " + Integer.toString(amount));
    // Find id
    final ReferenceCode currencyID = new ReferenceCode(strCurrencyID);

    if (wallet == null) {
      SRLog.e(TAG, "Wallet is null");
      return 0;
    }

    mActivity.runOnUiThread(new Runnable() {
      public void run() {
        wallet.setBalance(currencyID, amount);
      }
    });

    SRLog.d(TAG, "setBalance End");
    return 0;
  }

  /**
   * The reason is resolved before the wallet check, so an unrecognized reason string throws
   * IllegalArgumentException even when wallet is null. lPointer 0 selects the overload without a
   * listener.
   */
  public int increaseWallet(String strCurrencyID, final int price, String strReason, final long lPointer){
    SRLog.d(TAG, "increaseWallet Start");
    // Find ids & reason
    final ReferenceCode currencyID = new ReferenceCode(strCurrencyID);
    final WalletIncreaseReason reason = instanceForWalletIncreaseReason(strReason);

    if(wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    }else {

      // A non-zero pointer means the native side wants success and failure callbacks for this
      // request.
      if (lPointer != 0) {
        SRLog.d(TAG, "increase wallet called with listener");
        // setup a pointer-based listener
        if(increaseReceiptListeners.get(lPointer) == null) {
          increaseReceiptListeners.put(lPointer, new WalletIncreaseListener() {
            // The event is built when the callback runs, so a later callback that rewrites these
            // fields does not change an event still waiting for the GL thread.
            String  strCurrencyid;
            int     amount;
            @Override
            public void onSuccess(ReferenceCode id, int balance, WalletIncreaseReceipt receipt) {
              SRLog.d(TAG, "Balance increase transaction Succeeded");
              if(id != null) strCurrencyid = id.getValue();
              else strCurrencyid = "";

              if(receipt != null) amount = receipt.getAmount();
              else amount = 0;

              // Increase events always carry an empty item name. amount is the receipt's amount,
              // or 0 when the wallet passes no receipt.
              final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_INCREASED_BALANCE", strCurrencyid, balance, amount, "");
              // Hands the event to the GL thread, so the native side receives it there rather than
              // on the thread that ran the wallet callback.
              DormeVo.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  DispatchBalanceEvent(event);
                }
              });
            }

            @Override
            public void onFailure(ReferenceCode id, int balance, WalletIncreaseReceipt receipt) {
              SRLog.d(TAG, "Balance increase transaction failed");
              if(id != null) strCurrencyid = id.getValue();
              else strCurrencyid = "";

              if(receipt != null) amount = receipt.getAmount();
              else amount = 0;

              // Same packing as onSuccess; only the event type string differs, and that is how the
              // native side tells failure from success.
              final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_INCREASED_FAILED_BALANCE", strCurrencyid, balance, amount, "");
              DormeVo.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  DispatchBalanceEvent(event);
                }
              });
            }
          });
        }

        // ask the wallet to increase, reporting to the listener
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            // The listener is looked up in the map when the runnable runs, not captured when it is
            // posted.
            wallet.increase(currencyID, price, reason, increaseReceiptListeners.get(lPointer));
          }
        });
      }
      else {
        SRLog.d(TAG, "increase wallet called w/o listener");
        // ask the wallet to increase without listener
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            // Without a pointer no listener is passed, so no event for this request is produced
            // here.
            wallet.increase(currencyID, price, reason);
          }
        });
      }
      SRLog.d(TAG, "increaseWallet End");
    }
    return 0;
  }

  /**
   * Mirrors increaseWallet. The reason string goes through instanceForWalletDecreaseReason, and
   * receipts also provide an item name that is forwarded in the event.
   */
  public int decreaseWallet(String strCurrencyID, final int price, String strReason, final long lPointer){
    SRLog.d(TAG, "decreaseWallet Start");
    // Find ids & reason
    final ReferenceCode currencyID = new ReferenceCode(strCurrencyID);
    final WalletDecreaseReason reason = instanceForWalletDecreaseReason(strReason);
    if (wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    } else {
      if (lPointer != 0) {
        // Reuses any listener already stored for this pointer, including one created by
        // walletPurchase.
        if(decreaseReceiptListeners.get(lPointer) == null) {
          decreaseReceiptListeners.put(lPointer, new WalletDecreaseListener() {
            String strItemReceipt;
            String strCurrencyid;
            int amount;
            @Override
            public void onSuccess(ReferenceCode id, int balance, WalletDecreaseReceipt receipt) {
              SRLog.d(TAG, "Balance decrease transaction Succeeded");

              if(id != null) strCurrencyid = id.getValue();
              else strCurrencyid = "";

              // Both amount and item name come from the receipt. A null receipt gives 0 and "",
              // and a null item name becomes "", so the event never carries null strings.
              if(receipt != null) {
                amount = receipt.getAmount();
                strItemReceipt = receipt.getItemName();
                if(strItemReceipt == null) strItemReceipt = "";
              }
              else {
                amount = 0;
                strItemReceipt = "";
              }

              final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_DECREASED_BALANCE", strCurrencyid, balance, amount, strItemReceipt);
              DormeVo.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  DispatchBalanceEvent(event);
                }
              });
            }

            @Override
            public void onFailure(ReferenceCode id, int balance, WalletDecreaseReceipt receipt) {
              SRLog.d(TAG, "Balance decrease transaction failed");

              if(id != null) strCurrencyid = id.getValue();
              else strCurrencyid = "";

              if(receipt != null) {
                amount = receipt.getAmount();
                strItemReceipt = receipt.getItemName();
                if(strItemReceipt == null) strItemReceipt = "";
              }
              else {
                amount = 0;
                strItemReceipt = "";
              }

              // Failure carries the same fields as success, under a distinct event type.
              final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_DECREASED_FAILED_BALANCE", strCurrencyid, balance, amount, strItemReceipt);
              DormeVo.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  DispatchBalanceEvent(event);
                }
              });
            }
          });
        }
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            // Looked up at run time, like the increase path.
            wallet.decrease(currencyID, price, reason, decreaseReceiptListeners.get(lPointer));
          }
        });
      } else {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            wallet.decrease(currencyID, price, reason);
          }
        });
      }
      SRLog.d(TAG, "decreaseWallet End");
    }

    return 0;
  }

  /**
   * No reason lookup happens here. itemName goes straight to wallet.purchase, and results use the
   * decrease listener map and decrease receipts.
   */
  public int walletPurchase(String strCurrencyID, final int price, final String itemName, final long lPointer){
    SRLog.d(TAG, "walletPurchase Start");
    // Find id
    final ReferenceCode currencyID = new ReferenceCode(strCurrencyID);
    if(wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    }else{
      if (lPointer != 0) {
        // Shares decreaseReceiptListeners with decreaseWallet, so a pointer already registered
        // there reuses that listener and its callbacks.
        if(decreaseReceiptListeners.get(lPointer) == null) {
          decreaseReceiptListeners.put(lPointer, new WalletDecreaseListener() {
            String strItemReceipt;
            String strCurrencyid;
            int amount;
            @Override
            public void onSuccess(ReferenceCode id, int balance, WalletDecreaseReceipt receipt) {
              SRLog.d(TAG, "Balance decrease transaction Succeeded");
              if(id != null) strCurrencyid = id.getValue();
              else strCurrencyid = "";

              if(receipt != null) {
                amount = receipt.getAmount();
                strItemReceipt = receipt.getItemName();
                if(strItemReceipt == null) strItemReceipt = "";
              }
              else {
                amount = 0;
                strItemReceipt = "";
              }

              // Purchases report under the same event type names as decreaseWallet, so the type
              // string alone does not separate a purchase from a decrease.
              final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_DECREASED_BALANCE", strCurrencyid, balance, amount, strItemReceipt);
              DormeVo.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  DispatchBalanceEvent(event);
                }
              });
            }

            @Override
            public void onFailure(ReferenceCode id, int balance, WalletDecreaseReceipt receipt) {
              SRLog.d(TAG, "Balance decrease transaction failed");
              if(id != null) strCurrencyid = id.getValue();
              else strCurrencyid = "";

              if(receipt != null) {
                amount = receipt.getAmount();
                strItemReceipt = receipt.getItemName();
                if(strItemReceipt == null) strItemReceipt = "";
              }
              else {
                amount = 0;
                strItemReceipt = "";
              }

              final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_DECREASED_FAILED_BALANCE", strCurrencyid, balance, amount, strItemReceipt);
              DormeVo.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  DispatchBalanceEvent(event);
                }
              });
            }
          });
        }

        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            // Looked up when the runnable runs, like the other listener-based calls.
            wallet.purchase(currencyID, price, itemName, decreaseReceiptListeners.get(lPointer));
          }
        });
      } else {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            wallet.purchase(currencyID, price, itemName);
          }
        });
      }
      SRLog.d(TAG, "walletPurchase End");
    }
    return 0;
  }

  /**
   * Creates the balance listener for this pointer if needed. Each call then posts
   * requestWalletUpdates, even when the listener already existed.
   */
  public int setBalanceListener(final long lPointer){
    SRLog.d(TAG, "setBalanceListener Start");
    if(wallet == null) {
      SRLog.e(TAG, "Wallet not initialised");
    }else {
      if(balanceListeners.get(lPointer) == null) {
        // One listener covers all five wallet notifications. Each maps to its own event type, and
        // all share the per-listener fields below.
        balanceListeners.put(lPointer, new BalanceListener() {
          int     amount;
          String  strItemReceipt;
          String  strCurrencyid;

          @Override
          public void onBalance(ReferenceCode id, int balance) {
            if(id != null) strCurrencyid = id.getValue();
            else strCurrencyid = "";
            // A plain balance report has no transaction, so amount is reset to 0 and the item name
            // is empty.
            amount = 0;
            final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_BALANCE", strCurrencyid, balance, amount, "");
            DormeVo.getInstance().runOnGLThread(new Runnable() {
              @Override
              public void run() {
                DispatchBalanceEvent(event);
              }
            });
          }

          @Override
          public void onIncreased(ReferenceCode id, int balance, WalletIncreaseReceipt transaction) {
            if(id != null) strCurrencyid = id.getValue();
            else strCurrencyid = "";

            // Increase notifications take their amount from the transaction receipt, or 0 when
            // none is passed.
            if(transaction != null) amount = transaction.getAmount();
            else amount = 0;
            final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_INCREASED_BALANCE", strCurrencyid, balance, amount, "");
            DormeVo.getInstance().runOnGLThread(new Runnable() {
              @Override
              public void run() {
                DispatchBalanceEvent(event);
              }
            });
          }

          @Override
          public void onDecreased(ReferenceCode id, int balance, WalletDecreaseReceipt transaction) {
            if(id != null) strCurrencyid = id.getValue();
            else strCurrencyid = "";
            // Decrease notifications also forward the item name, normalised to "" when absent.
            if(transaction != null) {
              amount = transaction.getAmount();
              strItemReceipt = transaction.getItemName();
              if(strItemReceipt == null) strItemReceipt = "";
            }
            else {
              amount = 0;
              strItemReceipt = "";
            }
            final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_DECREASED_BALANCE", strCurrencyid, balance, amount, strItemReceipt);
            DormeVo.getInstance().runOnGLThread(new Runnable() {
              @Override
              public void run() {
                DispatchBalanceEvent(event);
              }
            });
          }

          @Override
          public void onIncreaseFailed(ReferenceCode id, int balance, WalletIncreaseReceipt transaction) {
            if(id != null) strCurrencyid = id.getValue();
            else strCurrencyid = "";

            if(transaction != null) amount = transaction.getAmount();
            else amount = 0;
            // The failed increase uses the same event type as the increase listener's onFailure,
            // so the native side handles both the same way.
            final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_INCREASED_FAILED_BALANCE", strCurrencyid, balance, amount, "");
            DormeVo.getInstance().runOnGLThread(new Runnable() {
              @Override
              public void run() {
                DispatchBalanceEvent(event);
              }
            });
          }

          @Override
          public void onDecreaseFailed(ReferenceCode id, int balance, WalletDecreaseReceipt transaction) {
            if(id != null) strCurrencyid = id.getValue();
            else strCurrencyid = "";
            if(transaction != null) {
              amount = transaction.getAmount();
              strItemReceipt = transaction.getItemName();
              if(strItemReceipt == null) strItemReceipt = "";
            }
            else {
              amount = 0;
              strItemReceipt = "";
            }
            // Same packing as onDecreased, under the failed decrease type.
            final BalanceEvent event = new BalanceEvent(lPointer, "SCIREV_ON_DECREASED_FAILED_BALANCE", strCurrencyid, balance, amount, strItemReceipt);
            DormeVo.getInstance().runOnGLThread(new Runnable() {
              @Override
              public void run() {
                DispatchBalanceEvent(event);
              }
            });
          }
        });
      }

      // Registration happens on the UI thread, after wallet calls posted earlier by this instance.
      mActivity.runOnUiThread(new Runnable() {
        public void run() {
          SRLog.d(TAG, "requestWalletUpdates Start");
          wallet.requestWalletUpdates(balanceListeners.get(lPointer));
          SRLog.d(TAG, "requestWalletUpdates End");
        }
      });
      SRLog.d(TAG, "setBalanceListener " + lPointer + " End");
    }
    return 0;
  }

  /**
   * Behaves like removeWalletUpdates and always returns 0. A pointer with no listener is only
   * logged.
   */
  public int removeBalanceListener(final long lPointer){
    BalanceListener listener = null;
    if (wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    } else {
      listener = balanceListeners.get(lPointer);
      if (listener != null) {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            // The lookup and the map removal both run on the UI thread. A removal posted from
            // another thread therefore queues behind wallet calls posted earlier.
            wallet.removeWalletUpdates(balanceListeners.get(lPointer));
            balanceListeners.remove(lPointer);
          }
        });
      } else {
        SRLog.d(TAG, "removeBalanceListener " + lPointer + " already removed");
      }
    }

    return 0;
  }

  /**
   * Unregisters the increase listener from the wallet and drops it from the map on the UI thread.
   * A later increaseWallet with the same pointer then creates a new listener.
   */
  public int removeIncreaseWalletListener(final long lPointer){
    SRLog.d(TAG, "removeIncreaseWalletListener Start");
    if(wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    }else {
      WalletIncreaseListener listener = increaseReceiptListeners.get(lPointer);
      if (listener != null) {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            // Looked up again inside the runnable, rather than reusing the local, so the value
            // passed is whatever the map holds when this runs.
            wallet.removeIncreaseReceiptUpdates(increaseReceiptListeners.get(lPointer));
            increaseReceiptListeners.remove(lPointer);
          }
        });
      } else {
        SRLog.d(TAG, "IncreaseWalletListener " + lPointer + " already removed");
      }
      SRLog.d(TAG, "removeIncreaseWalletListener End");
    }
    return 0;
  }

  /**
   * Same as removeIncreaseWalletListener, but for the shared decrease map, so it also drops a
   * listener registered by walletPurchase.
   */
  public int removeDecreaseWalletListener(final long lPointer){
    SRLog.d(TAG, "removeDecreaseWalletListener Start");
    if(wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    }else {
      WalletDecreaseListener listener = decreaseReceiptListeners.get(lPointer);
      if (listener != null) {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            // Looked up again inside the runnable, matching the increase removal.
            wallet.removeDecreaseReceiptUpdates(decreaseReceiptListeners.get(lPointer));
            decreaseReceiptListeners.remove(lPointer);
          }
        });
      } else {
        SRLog.d(TAG, "DecreaseWallet " + lPointer + " already removed");
      }
      SRLog.d(TAG, "removeDecreaseWalletListener End");
    }

    return 0;
  }

  /**
   * Re-requests updates when a listener exists. Otherwise setBalanceListener both creates the
   * listener and requests the updates.
   */
  public void requestWalletUpdates(final long lPointer){
    if (wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    } else {
      if (balanceListeners.get(lPointer) != null) {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            wallet.requestWalletUpdates(balanceListeners.get(lPointer));
          }
        });
      } else {
        setBalanceListener(lPointer);
      }
    }
  }

  /**
   * Same logic as removeBalanceListener, without a return value.
   */
  public void removeWalletUpdates(final long lPointer){
    if (wallet == null) {
      SRLog.e(TAG, "Wallet is null");
    } else {
      BalanceListener listener = balanceListeners.get(lPointer);
      if (listener != null) {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            wallet.removeWalletUpdates(balanceListeners.get(lPointer));
            balanceListeners.remove(lPointer);
          }
        });
      } else {
        SRLog.d(TAG, "WalletUpdates " + lPointer + " already removed");
      }
    }
  }

  /**
   * Case-insensitive lookup. The input is upper-cased with Locale.US so the device's locale cannot
   * change the letters. For example, "abc" becomes "ABC" and matches only a constant whose
   * toString() is exactly "ABC". A string that matches no constant throws
   * IllegalArgumentException, which propagates out of increaseWallet.
   */
  private WalletIncreaseReason instanceForWalletIncreaseReason(String reason) {
    // make it case-insensitive
    String allcaps_reason = reason.toUpperCase(java.util.Locale.US);
    // look up the matching increase reason
    for (WalletIncreaseReason e : WalletIncreaseReason.values()) {
      if (e.toString().equals(allcaps_reason)) {
        return e;
      }
    }
    // the caller provided a nonexistent reason
    throw new IllegalArgumentException("Unrecognized reason " + reason);
  }

  /**
   * Same lookup for decrease reasons; used only by decreaseWallet.
   */
  private WalletDecreaseReason instanceForWalletDecreaseReason(String reason) {
    // make it case-insensitive
    String allcaps_reason = reason.toUpperCase(java.util.Locale.US);
    // look up the matching decrease reason
    for (WalletDecreaseReason e : WalletDecreaseReason.values()) {
      if (e.toString().equals(allcaps_reason)) {
        return e;
      }
    }
    // the caller provided a nonexistent reason
    throw new IllegalArgumentException("Unrecognized reason " + reason);
  }

  // Wallet listener covering balance updates and increase/decrease results.
  private interface BalanceListener
          extends WalletListener
  {
    /**
     * Every method here overrides a WalletListener callback, so the interface adds no methods; it
     * gives the balance map and its anonymous listeners a private type name.
     */
    @Override
    void onBalance(ReferenceCode currencyID, int balance);

    @Override
    void onIncreased(ReferenceCode currencyID, int balance, WalletIncreaseReceipt transaction);

    @Override
    void onDecreased(ReferenceCode currencyID, int balance, WalletDecreaseReceipt transaction);

    @Override
    void onIncreaseFailed(ReferenceCode currencyID, int balance, WalletIncreaseReceipt transaction);

    @Override
    void onDecreaseFailed(ReferenceCode currencyID, int balance, WalletDecreaseReceipt transaction);
  }
}

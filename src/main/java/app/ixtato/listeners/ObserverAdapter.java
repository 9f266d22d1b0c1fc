/*
 * Lets a Kotlin Function1 act as a LiveData Observer: each value given to onChanged is passed to
 * the function, and FunctionAdapter exposes the function as the delegate. Every method switches on
 * kind, but each branch does the same thing. Behaviour and identity therefore depend only on
 * function, for any kind value including negatives.
 */
package app.ixtato.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverAdapter implements Observer, FunctionAdapter {

    public ObserverAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    public final int kind;
    public final Function1 function;

    @Override
    public final Function1 getFunctionDelegate() {
        Function1 delegate;
        switch (kind) {
            case 0:
                delegate = function;
                break;
            case 1:
                delegate = function;
                break;
            case 2:
                delegate = function;
                break;
            default:
                delegate = function;
                break;
        }
        return delegate;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                function.invoke(obj);
                break;
            case 1:
                function.invoke(obj);
                break;
            case 2:
                function.invoke(obj);
                break;
            default:
                function.invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object object) {
        boolean bool;
        switch (kind) {
            case 0:
                if (!(object instanceof Observer) || !(object instanceof FunctionAdapter)) {
                    bool = false;
                } else bool = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                break;
            case 1:
                if (!(object instanceof Observer) || !(object instanceof FunctionAdapter)) {
                    bool = false;
                } else bool = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                break;
            case 2:
                if (!(object instanceof Observer) || !(object instanceof FunctionAdapter)) {
                    bool = false;
                } else bool = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                break;
            default:
                if (!(object instanceof Observer) || !(object instanceof FunctionAdapter)) {
                    bool = false;
                } else bool = function.equals(((FunctionAdapter) object).getFunctionDelegate());
        }
        return bool;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        switch (kind) {
            case 0:
                hashCode = function.hashCode();
                break;
            case 1:
                hashCode = function.hashCode();
                break;
            case 2:
                hashCode = function.hashCode();
                break;
            default:
                hashCode = function.hashCode();
                break;
        }
        return hashCode;
    }
}

/*
 * Acts as the client-side CORBA proxy for an OTSAbstractRecord object reference, so callers can
 * use the remote or colocated object through ordinary Java calls. Every operation follows the same
 * two-path shape. While the reference is not local, it builds a request with _request, writes any
 * argument, sends it with _invoke, reads the typed result from the reply and releases the reply in
 * a finally block. Once _is_local reports true, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. The only shared state is the repository-id array and
 * the operations class used to check the local servant.
 */
package com.arjuna.ArjunaOTS;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.CoordinatorHelper;
import org.omg.CosTransactions.HeuristicCommitHelper;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicHazardHelper;
import org.omg.CosTransactions.HeuristicMixedHelper;
import org.omg.CosTransactions.HeuristicRollbackHelper;
import org.omg.CosTransactions.NotPreparedHelper;

/**
 * Inherits the ORB delegate handling from ObjectImpl, so every _request, _invoke, _is_local and
 * servant pre/post call here is routed through whatever delegate the reference was created with.
 */
public class _OTSAbstractRecordStub extends ObjectImpl implements OTSAbstractRecord {
    /**
     * Repository ids for the most derived interface first, followed by the interfaces it inherits.
     * These are what the ORB compares against when asked whether this reference supports a given
     * type.
     */
    private String[] ids = {"IDL:arjuna.com/ArjunaOTS/OTSAbstractRecord:1.0", "IDL:omg.org/CosTransactions/Resource:1.0", "IDL:arjuna.com/ArjunaOTS/ArjunaSubtranAwareResource:1.0", "IDL:omg.org/CosTransactions/SubtransactionAwareResource:1.0"};

    /**
     * Hands back the field itself rather than a fresh array, so every caller sees the same
     * instance.
     */
    public String[] _ids() {
        return ids;
    }

    /**
     * Passed to every _servant_preinvoke call so the ORB can match the colocated servant against
     * the operations interface. The casts of _so.servant to OTSAbstractRecordOperations below
     * depend on that match.
     */
    final public static java.lang.Class _opsClass = com.arjuna.ArjunaOTS.OTSAbstractRecordOperations.class;

    /**
     * The remote loop repeats only when a RemarshalException is caught. That handler is empty, so
     * control falls through the finally and back to the loop test, and a whole new request is
     * built. A normal reply returns and ends the method. An ApplicationException always leaves by
     * a throw, either as the declared HeuristicHazard or as a RuntimeException.
     */
    public void commit_one_phase() throws HeuristicHazard {
        while (!_is_local()) {
            // Starts as null so the finally block has a value to pass even when _request or
            // _invoke throws before a reply stream is assigned.
            InputStream _is = null;
            try {
                // The true flag asks for a response, so _invoke waits for the reply, or for an
                // exception, before this method can return.
                OutputStream _os = _request("commit_one_phase", true);
                _is = _invoke(_os);
                // Nothing is read from the reply because the operation returns void. The finally
                // block still releases the reply on the way out.
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                // The id is the repository id of the user exception the server raised. It is
                // compared as an exact string, version suffix included.
                String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0"))
                    throw HeuristicHazardHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                // Runs on every exit from the try: a normal return, a remarshal retry, or either
                // throw in the ApplicationException handler.
                _releaseReply(_is);
            }
        }
        // Reached only when _is_local is true, either on the first loop test or after a remarshal
        // retry finds that the reference has become local.
        ServantObject _so = _servant_preinvoke("commit_one_phase", _opsClass);
        // A null ServantObject means the ORB will not serve this call locally. The method then
        // fails with the CORBA UNKNOWN system exception rather than falling back to the remote
        // path.
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.commit_one_phase();
        } finally {
            // Placed in finally so every successful preinvoke is paired with a postinvoke, even
            // when the servant throws HeuristicHazard.
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes no arguments and declares no user exceptions. Any application exception in the reply
     * therefore becomes a RuntimeException carrying its id.
     */
    public boolean propagateOnAbort() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("propagateOnAbort", true);
                _is = _invoke(_os);
                // The boolean is read inside the try, so it is taken from the reply before the
                // finally block releases that reply.
                return _is.read_boolean();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("propagateOnAbort", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.propagateOnAbort();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Unmarshals the server's Vote through VoteHelper. Two user exceptions are mapped back to
     * their Java types; every other id is wrapped in a RuntimeException.
     */
    public org.omg.CosTransactions.Vote prepare() throws org.omg.CosTransactions.HeuristicHazard, org.omg.CosTransactions.HeuristicMixed {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("prepare", true);
                _is = _invoke(_os);
                return org.omg.CosTransactions.VoteHelper.read(_is);
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                // Each id is checked against exactly one name in turn. For example, an id ending
                // in HeuristicMixed:1.0 fails this first test, matches the second, and
                // HeuristicMixed is read from the exception's own input stream and thrown.
                if (_id.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0"))
                    throw HeuristicHazardHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0"))
                    throw HeuristicMixedHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("prepare", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.prepare();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends another record reference to the object and returns its boolean answer. The argument is
     * written into the request stream after _request and before _invoke, because that stream must
     * hold the full argument list when it is sent.
     */
    public boolean shouldReplace(OTSAbstractRecord record) {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("shouldReplace", true);
                // On a remarshal retry the argument is written again, into the fresh request built
                // by the next loop pass.
                OTSAbstractRecordHelper.write(_os, record);
                _is = _invoke(_os);
                return _is.read_boolean();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("shouldReplace", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            // On the local path the same record reference is handed straight to the servant with
            // no marshalling.
            return _localServant.shouldReplace(record);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns a Vote like prepare, but declares no user exceptions, so any ApplicationException
     * ends as a RuntimeException.
     */
    public org.omg.CosTransactions.Vote prepare_subtransaction() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("prepare_subtransaction", true);
                _is = _invoke(_os);
                return org.omg.CosTransactions.VoteHelper.read(_is);
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("prepare_subtransaction", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.prepare_subtransaction();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The parent coordinator reference is marshalled with CoordinatorHelper into the request
     * before it is sent. Nothing is read back because the operation returns void.
     */
    public void commit_subtransaction(Coordinator parent) {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("commit_subtransaction", true);
                CoordinatorHelper.write(_os, parent);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("commit_subtransaction", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.commit_subtransaction(parent);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes no arguments and returns nothing, so the remote path only checks that a normal reply
     * arrived.
     */
    public void rollback_subtransaction() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("rollback_subtransaction", true);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("rollback_subtransaction", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.rollback_subtransaction();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The wire name _get_type_id follows the IDL rule for attribute getters, which names them
     * _get_ plus the attribute name. The same name is given to _servant_preinvoke on the local
     * path.
     */
    public int type_id() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("_get_type_id", true);
                _is = _invoke(_os);
                // read_long reads an IDL long, a 32-bit value, which is why the Java return type
                // is int.
                return _is.read_long();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("_get_type_id", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.type_id();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same shape as shouldReplace: a single record argument, marshalled with
     * OTSAbstractRecordHelper, and a boolean read back from the reply.
     */
    public boolean shouldAdd(OTSAbstractRecord record) {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("shouldAdd", true);
                OTSAbstractRecordHelper.write(_os, record);
                _is = _invoke(_os);
                return _is.read_boolean();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("shouldAdd", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.shouldAdd(record);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes no arguments, returns nothing and declares no user exceptions, so the only possible
     * outcomes are a normal return or a thrown exception.
     */
    public void forget() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("forget", true);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("forget", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.forget();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * A boolean query with no arguments, following the same remote and local handling as
     * propagateOnAbort.
     */
    public boolean propagateOnCommit() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("propagateOnCommit", true);
                _is = _invoke(_os);
                return _is.read_boolean();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("propagateOnCommit", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.propagateOnCommit();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends one record reference and expects a normal void reply. No user exceptions are declared,
     * so any ApplicationException ends as a RuntimeException.
     */
    public void merge(OTSAbstractRecord record) {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("merge", true);
                OTSAbstractRecordHelper.write(_os, record);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("merge", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.merge(record);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * A boolean query with no arguments. The result comes from the reply on the remote path and
     * from the servant on the local path.
     */
    public boolean saveRecord() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("saveRecord", true);
                _is = _invoke(_os);
                return _is.read_boolean();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("saveRecord", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.saveRecord();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Also an attribute getter, sent under the name _get_uid. The value is unmarshalled as an IDL
     * string.
     */
    public String uid() {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("_get_uid", true);
                _is = _invoke(_os);
                return _is.read_string();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("_get_uid", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.uid();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends one record reference with no result. The pattern matches merge, apart from the
     * operation name.
     */
    public void alter(OTSAbstractRecord record) {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("alter", true);
                OTSAbstractRecordHelper.write(_os, record);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("alter", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.alter(record);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns the object's boolean answer for the given record, marshalling it the same way as
     * shouldAdd and shouldReplace.
     */
    public boolean shouldMerge(OTSAbstractRecord record) {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("shouldMerge", true);
                OTSAbstractRecordHelper.write(_os, record);
                _is = _invoke(_os);
                return _is.read_boolean();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("shouldMerge", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.shouldMerge(record);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Declares four user exceptions, and each is matched by its full repository id in the handler
     * below. The local path lets the servant's own exceptions pass through unchanged.
     */
    public void commit() throws org.omg.CosTransactions.NotPrepared, org.omg.CosTransactions.HeuristicHazard, org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicRollback {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("commit", true);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                // As an example, an id ending in HeuristicRollback:1.0 fails the first three
                // tests, matches the fourth, and is rethrown as HeuristicRollback. An id outside
                // all four becomes a RuntimeException.
                if (_id.equals("IDL:omg.org/CosTransactions/NotPrepared:1.0"))
                    throw NotPreparedHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0"))
                    throw HeuristicHazardHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0"))
                    throw HeuristicMixedHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosTransactions/HeuristicRollback:1.0"))
                    throw HeuristicRollbackHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("commit", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.commit();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Maps three user exceptions, HeuristicHazard, HeuristicMixed and HeuristicCommit, in that
     * order of testing. Any other id becomes a RuntimeException.
     */
    public void rollback() throws org.omg.CosTransactions.HeuristicHazard, org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicCommit {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("rollback", true);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0"))
                    throw HeuristicHazardHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0"))
                    throw HeuristicMixedHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosTransactions/HeuristicCommit:1.0"))
                    throw HeuristicCommitHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("rollback", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            _localServant.rollback();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The last of the boolean record queries. It writes the record argument, reads a boolean from
     * the reply, and on the local path releases the servant in finally just like every other
     * operation here.
     */
    public boolean shouldAlter(OTSAbstractRecord record) {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("shouldAlter", true);
                OTSAbstractRecordHelper.write(_os, record);
                _is = _invoke(_os);
                return _is.read_boolean();
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("shouldAlter", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        com.arjuna.ArjunaOTS.OTSAbstractRecordOperations _localServant = (com.arjuna.ArjunaOTS.OTSAbstractRecordOperations) _so.servant;
        try {
            return _localServant.shouldAlter(record);
        } finally {
            _servant_postinvoke(_so);
        }
    }
}

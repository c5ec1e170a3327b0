/*
 * Receives each remote OTSAbstractRecord request by operation name and reads its arguments from
 * the request stream. It calls the matching operation on the concrete servant and writes the
 * result, or a typed user exception, into the reply. The id list it reports lets the ORB answer
 * _is_a, which OTSAbstractRecordHelper.narrow relies on to accept or refuse a reference.
 */
package com.arjuna.ArjunaOTS;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosTransactions.CoordinatorHelper;
import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicCommitHelper;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicHazardHelper;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicMixedHelper;
import org.omg.CosTransactions.HeuristicRollback;
import org.omg.CosTransactions.HeuristicRollbackHelper;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.NotPreparedHelper;
import org.omg.CosTransactions.VoteHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Skeleton of OTSAbstractRecord: a record's servant extends it and implements the operations.
 * The ORB hands each remote request to _invoke; a colocated stub calls the servant directly.
 */
public abstract class OTSAbstractRecordPOA extends Servant implements OTSAbstractRecordOperations, InvokeHandler {
    // Same ids, in the same order, as _OTSAbstractRecordStub._ids().
    private static String[] __ids = {"IDL:arjuna.com/ArjunaOTS/OTSAbstractRecord:1.0", "IDL:omg.org/CosTransactions/Resource:1.0", "IDL:arjuna.com/ArjunaOTS/ArjunaSubtranAwareResource:1.0", "IDL:omg.org/CosTransactions/SubtransactionAwareResource:1.0"};

    /**
     * A copy is returned, so a caller that changes the array leaves __ids intact. Because the
     * CosTransactions Resource and SubtransactionAwareResource ids are listed, the same object
     * also narrows to those interfaces.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return __ids.clone();
    }

    /**
     * out is what the ORB sends back: either a normal reply carrying any result, or an exception
     * reply. A system exception thrown here, including one raised by the servant, is not caught
     * and leaves this method.
     */
    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh) {
        OutputStream out = null;
        // Dispatches on the operation names the stub sends, attribute getters included. Each
        // declared user exception goes back as an exception reply that the stub maps by its id.
        try {
            switch ($method) {
                case "prepare":
                    out = $rh.createReply();
                    VoteHelper.write(out, prepare());
                    break;
                // Operations with no result call the servant before creating the reply, so a throw
                // happens before any normal reply exists.
                case "commit":
                    commit();
                    out = $rh.createReply();
                    break;
                case "rollback":
                    rollback();
                    out = $rh.createReply();
                    break;
                case "commit_one_phase":
                    commit_one_phase();
                    out = $rh.createReply();
                    break;
                case "forget":
                    forget();
                    out = $rh.createReply();
                    break;
                case "prepare_subtransaction":
                    out = $rh.createReply();
                    VoteHelper.write(out, prepare_subtransaction());
                    break;
                case "commit_subtransaction":
                    // The parent Coordinator is read as an object reference. A nil reference
                    // arrives as null, which the test's commit_subtransaction(null) case checks.
                    commit_subtransaction(CoordinatorHelper.read(in));
                    out = $rh.createReply();
                    break;
                case "rollback_subtransaction":
                    rollback_subtransaction();
                    out = $rh.createReply();
                    break;
                case "_get_type_id":
                    out = $rh.createReply();
                    // An IDL long is 32 bits, matching the int that type_id() returns.
                    out.write_long(type_id());
                    break;
                case "_get_uid":
                    out = $rh.createReply();
                    out.write_string(uid());
                    break;
                case "propagateOnAbort":
                    out = $rh.createReply();
                    out.write_boolean(propagateOnAbort());
                    break;
                case "propagateOnCommit":
                    out = $rh.createReply();
                    out.write_boolean(propagateOnCommit());
                    break;
                case "saveRecord":
                    out = $rh.createReply();
                    out.write_boolean(saveRecord());
                    break;
                case "merge":
                    // The helper narrows the argument to an OTSAbstractRecord stub, so any call
                    // the servant makes on it, such as uid(), is a further request to that record.
                    merge(OTSAbstractRecordHelper.read(in));
                    out = $rh.createReply();
                    break;
                case "alter":
                    alter(OTSAbstractRecordHelper.read(in));
                    out = $rh.createReply();
                    break;
                case "shouldAdd":
                    out = $rh.createReply();
                    out.write_boolean(shouldAdd(OTSAbstractRecordHelper.read(in)));
                    break;
                case "shouldAlter":
                    out = $rh.createReply();
                    out.write_boolean(shouldAlter(OTSAbstractRecordHelper.read(in)));
                    break;
                case "shouldMerge":
                    out = $rh.createReply();
                    out.write_boolean(shouldMerge(OTSAbstractRecordHelper.read(in)));
                    break;
                case "shouldReplace":
                    out = $rh.createReply();
                    out.write_boolean(shouldReplace(OTSAbstractRecordHelper.read(in)));
                    break;
                default:
                    // An unknown operation name raises BAD_OPERATION, a system exception that none
                    // of the catches below handles.
                    throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
            }
        } catch (NotPrepared $ex) {
            // out is reassigned to an exception reply, so a normal reply begun before the throw,
            // as in prepare, is not returned.
            out = $rh.createExceptionReply();
            NotPreparedHelper.write(out, $ex);
        } catch (HeuristicHazard $ex) {
            out = $rh.createExceptionReply();
            HeuristicHazardHelper.write(out, $ex);
        } catch (HeuristicMixed $ex) {
            out = $rh.createExceptionReply();
            HeuristicMixedHelper.write(out, $ex);
        } catch (HeuristicRollback $ex) {
            out = $rh.createExceptionReply();
            HeuristicRollbackHelper.write(out, $ex);
        } catch (HeuristicCommit $ex) {
            out = $rh.createExceptionReply();
            HeuristicCommitHelper.write(out, $ex);
        }
        // Every case assigns out or throws, so a normal return is never null.
        return out;
    }
}

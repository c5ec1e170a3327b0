/*
 * Turns each command-line argument into a record servant, publishes it through the server ORB's
 * RootPOA, and reaches it from a second ORB through a narrowed stub. Each record is asked for its
 * identity and whether it merges with the first record. It is then driven through prepare,
 * followed by commit or rollback according to its vote. The server ORB and its active POA manager
 * must exist before any reference is made.
 */
import java.util.Properties;

import com.arjuna.ArjunaOTS.OTSAbstractRecord;
import com.arjuna.ArjunaOTS.OTSAbstractRecordHelper;
import com.arjuna.ArjunaOTS.OTSAbstractRecordPOA;
import org.omg.CORBA.ORB;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.Vote;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Serves one record per argument uid:type_id:vote (vote commit, rollback or readonly) in a server
 * ORB on 127.0.0.1, and calls each one through the stub from a second ORB, over IIOP.
 */
public class RecordExample {
    /** A record that answers from what it was given. */
    static class Record extends OTSAbstractRecordPOA {
        private final String uid;
        private final int typeId;
        private final Vote vote;

        Record(String uid, int typeId, Vote vote) {
            this.uid = uid;
            this.typeId = typeId;
            this.vote = vote;
        }

        public String uid() { return uid; }
        public int type_id() { return typeId; }
        public Vote prepare() { return vote; }
        // Only a record that voted commit is prepared to commit.
        public void commit() throws NotPrepared {
            if (vote != Vote.VoteCommit)
                throw new NotPrepared();
        }
        public void rollback() {}
        public void commit_one_phase() {}
        public void forget() {}
        public Vote prepare_subtransaction() { return vote; }
        public void commit_subtransaction(Coordinator parent) {}
        public void rollback_subtransaction() {}
        public boolean propagateOnAbort() { return false; }
        public boolean propagateOnCommit() { return true; }
        public boolean saveRecord() { return true; }
        public void merge(OTSAbstractRecord record) {}
        public void alter(OTSAbstractRecord record) {}
        public boolean shouldAdd(OTSAbstractRecord record) { return true; }
        public boolean shouldAlter(OTSAbstractRecord record) { return false; }
        // Records of one type merge.
        public boolean shouldMerge(OTSAbstractRecord record) { return record.type_id() == typeId; }
        public boolean shouldReplace(OTSAbstractRecord record) { return false; }
    }

    public static void main(String[] args) throws Exception {
        // This ORB throws in ORB.init on Java 17 without it.
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        ORB server = ORB.init(new String[0], props);
        POA poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
        // Until it is activated, the POA manager holds requests instead of dispatching them to the
        // servants.
        poa.the_POAManager().activate();
        ORB client = ORB.init(new String[0], new Properties());

        OTSAbstractRecord[] records = new OTSAbstractRecord[args.length];
        for (int i = 0; i < args.length; i++) {
            // An argument with fewer than three colon-separated parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric type_id throws
            // NumberFormatException. Any vote word other than commit or readonly, such as abort,
            // becomes VoteRollback.
            String[] part = args[i].split(":");
            Vote vote = part[2].equals("commit") ? Vote.VoteCommit : part[2].equals("readonly") ? Vote.VoteReadOnly : Vote.VoteRollback;
            // The reference made in the server ORB is stringified and read back by the client ORB,
            // so records[i] is a stub that is not colocated with its servant.
            String ior = server.object_to_string(poa.servant_to_reference(new Record(part[0], Integer.parseInt(part[1]), vote)));
            records[i] = OTSAbstractRecordHelper.narrow(client.string_to_object(ior));
        }
        // Indexed by Vote.value(), which runs 0, 1, 2 in this order of the CosTransactions enum.
        String[] votes = {"VoteCommit", "VoteRollback", "VoteReadOnly"};
        for (OTSAbstractRecord record : records) {
            // shouldMerge sends records[0] as an argument, and the servant calls type_id() on it
            // in turn. For a:1:commit b:1:rollback c:2:readonly this prints true, true, false.
            System.out.println(record.uid() + ": type_id " + record.type_id() + ", shouldMerge(" + records[0].uid() + ") " + record.shouldMerge(records[0]));
            try {
                Vote vote = record.prepare();
                System.out.println("  prepare: " + votes[vote.value()]);
                // VoteReadOnly also takes the else branch, so c:2:readonly prints rolled back.
                if (vote == Vote.VoteCommit) {
                    record.commit();
                    System.out.println("  committed");
                } else {
                    record.rollback();
                    System.out.println("  rolled back");
                }
            } catch (org.omg.CORBA.UserException e) {
                System.out.println("  " + e.getClass().getSimpleName());
            }
        }
        client.shutdown(true);
        server.shutdown(true);
    }
}

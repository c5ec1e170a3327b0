/*
 * Publishes two TestRecord servants on a server ORB's RootPOA and checks each stub operation
 * against them on both paths. The servant stores what each call received and the thread it ran on,
 * so the tests can see what crossed the wire. The ORBs and stubs are made once in start and shared
 * by all tests. Tests that depend on the shared record's vote or raise set them before use.
 */
package com.arjuna.ArjunaOTS;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosTransactions.*;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * Each job through the stub, on two paths: "remote" is narrowed in a second ORB, so every call
 * crosses IIOP on 127.0.0.1; "local" is narrowed in the server's own ORB, so it is colocated.
 */
public class OTSAbstractRecordStubTest {
    /** A record that answers from its fields, and throws raise when one is set. */
    static class TestRecord extends OTSAbstractRecordPOA {
        final String uid;
        final int typeId;
        /**
         * vote is what prepare and prepare_subtransaction return. raise, when set, is thrown by
         * every operation that calls called(). parent, merged and altered keep the last argument
         * seen, and caller is the thread of the last called() call.
         */
        Vote vote = Vote.VoteCommit;
        Exception raise;
        Coordinator parent;
        String merged, altered;
        Thread caller;

        TestRecord(String uid, int typeId) {
            this.uid = uid;
            this.typeId = typeId;
        }

        // T is inferred as RuntimeException, so any operation may throw whatever raise holds.
        @SuppressWarnings("unchecked")
        <T extends Exception> void called() throws T {
            // caller is set before the throw, so a call that raises still records its thread.
            caller = Thread.currentThread();
            if (raise != null)
                throw (T) raise;
        }

        public Vote prepare() { called(); return vote; }
        public void commit() { called(); }
        public void rollback() { called(); }
        public void commit_one_phase() { called(); }
        public void forget() { called(); }
        public Vote prepare_subtransaction() { called(); return vote; }
        public void commit_subtransaction(Coordinator parent) { called(); this.parent = parent; }
        public void rollback_subtransaction() { called(); }
        public int type_id() { called(); return typeId; }
        public String uid() { called(); return uid; }
        /**
         * These six do not call called() themselves, so raise does not make them throw. With
         * typeId 7 and uid save-1, 7 % 2 is 1, so propagateOnAbort is false and propagateOnCommit
         * is true, and saveRecord is true.
         */
        public boolean propagateOnAbort() { return typeId % 2 == 0; }
        public boolean propagateOnCommit() { return typeId % 2 != 0; }
        public boolean saveRecord() { return uid.startsWith("save"); }
        public void merge(OTSAbstractRecord r) { merged = r.uid(); }
        public void alter(OTSAbstractRecord r) { altered = r.uid(); }
        public boolean shouldAdd(OTSAbstractRecord r) { return r.type_id() != typeId; }
        public boolean shouldAlter(OTSAbstractRecord r) { return r.uid().equals(uid); }
        public boolean shouldMerge(OTSAbstractRecord r) { return r.type_id() == typeId; }
        /**
         * Against other (rec-2, type 8): 8 != 7, so shouldAdd is true. rec-2 differs from save-1,
         * so shouldAlter is false, and shouldMerge is false. 'r' sorts before 's', so
         * shouldReplace is true.
         */
        public boolean shouldReplace(OTSAbstractRecord r) { return r.uid().compareTo(uid) < 0; }
    }

    interface Call {
        void on(OTSAbstractRecord r) throws Exception;
    }

    static ORB server, client;
    static POA poa;
    /**
     * record backs both remote and local, so state set on it is seen by either path; other is
     * reached only through otherRemote.
     */
    static TestRecord record = new TestRecord("save-1", 7), other = new TestRecord("rec-2", 8);
    static OTSAbstractRecord remote, local, otherRemote;

    @BeforeClass
    public static void start() throws Exception {
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        server = ORB.init(new String[0], props);
        poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
        // Activated before any reference is used, else requests to the servants would be held.
        poa.the_POAManager().activate();
        client = ORB.init(new String[0], new Properties());
        remote = OTSAbstractRecordHelper.narrow(client.string_to_object(ior(record)));
        local = OTSAbstractRecordHelper.narrow(server.string_to_object(ior(record)));
        otherRemote = OTSAbstractRecordHelper.narrow(client.string_to_object(ior(other)));
    }

    @AfterClass
    public static void stop() {
        client.shutdown(true);
        server.shutdown(true);
    }

    /**
     * The RootPOA activates a servant implicitly and keeps one id per servant, so repeated calls
     * for record give references to the same object.
     */
    static String ior(Servant servant) throws Exception {
        return server.object_to_string(poa.servant_to_reference(servant));
    }

    /**
     * raise is cleared first so a value left set by an earlier test does not make these calls
     * throw. The same checks then run on remote first and local second.
     */
    static void onBothPaths(Call call) throws Exception {
        record.raise = null;
        call.on(remote);
        call.on(local);
    }

    @Test
    public void narrowGivesStubNullAndInheritedInterfaces() throws Exception {
        assertTrue(remote instanceof _OTSAbstractRecordStub);
        // Even in the server's own ORB, narrow yields a stub rather than the servant.
        assertTrue(local instanceof _OTSAbstractRecordStub);
        assertNull(OTSAbstractRecordHelper.narrow(null));
        // Resource and SubtransactionAwareResource narrow because their ids are in the servant's
        // _all_interfaces list.
        assertTrue(ResourceHelper.narrow(client.string_to_object(ior(record))) instanceof Resource);
        assertTrue(SubtransactionAwareResourceHelper.narrow(client.string_to_object(ior(record))) instanceof SubtransactionAwareResource);
    }

    @Test(expected = BAD_PARAM.class)
    public void narrowOfAnotherInterfaceIsBadParam() throws Exception {
        // This servant reports only a Terminator id, so _is_a for the record id is false and
        // narrow throws BAD_PARAM before any operation is sent.
        Servant another = new Servant() {
            public String[] _all_interfaces(POA p, byte[] oid) {
                return new String[] {"IDL:omg.org/CosTransactions/Terminator:1.0"};
            }
        };
        OTSAbstractRecordHelper.narrow(client.string_to_object(ior(another)));
    }

    @Test
    public void twoPhaseCompletion() throws Exception {
        onBothPaths(r -> {
            record.vote = Vote.VoteReadOnly;
            assertEquals(Vote.VoteReadOnly, r.prepare());
            record.vote = Vote.VoteRollback;
            assertEquals(Vote.VoteRollback, r.prepare());
            // commit succeeds even after a VoteRollback, since TestRecord.commit ignores vote.
            r.commit();
            r.rollback();
            r.commit_one_phase();
            r.forget();
        });
    }

    @Test
    public void nestedCompletionPassesParent() throws Exception {
        // A reference made from an id with no servant behind it; it is only passed along and
        // compared, never invoked.
        Coordinator parent = CoordinatorHelper.narrow(poa.create_reference_with_id("parent".getBytes(), CoordinatorHelper.id()));
        onBothPaths(r -> {
            record.vote = Vote.VoteCommit;
            assertEquals(Vote.VoteCommit, r.prepare_subtransaction());
            r.commit_subtransaction(parent);
            // On the remote path the servant receives a new reference, so equivalence is compared
            // instead of identity.
            assertTrue(record.parent._is_equivalent(parent));
            r.commit_subtransaction(null);
            assertNull(record.parent);
            r.rollback_subtransaction();
        });
    }

    @Test
    public void identityAttributes() throws Exception {
        onBothPaths(r -> {
            assertEquals(7, r.type_id());
            assertEquals("save-1", r.uid());
        });
    }

    @Test
    public void recordListDecisions() throws Exception {
        onBothPaths(r -> {
            assertFalse(r.propagateOnAbort());
            assertTrue(r.propagateOnCommit());
            assertTrue(r.saveRecord());
            assertTrue(r.shouldAdd(otherRemote));
            assertFalse(r.shouldAlter(otherRemote));
            assertFalse(r.shouldMerge(otherRemote));
            assertTrue(r.shouldReplace(otherRemote));
            r.merge(otherRemote);
            assertEquals("rec-2", record.merged);
            r.alter(remote);
            assertEquals("save-1", record.altered);
        });
    }

    @Test
    public void colocatedCallsReachServantDirectly() throws Exception {
        assertTrue(((ObjectImpl) local)._is_local());
        assertFalse(((ObjectImpl) remote)._is_local());
        local.forget();
        // A colocated call runs on the test thread, while the remote call is served on an ORB
        // thread, so caller differs.
        assertSame(Thread.currentThread(), record.caller);
        remote.forget();
        assertNotSame(Thread.currentThread(), record.caller);
    }

    @Test
    public void declaredUserExceptionsArriveTyped() throws Exception {
        // Each operation is paired only with user exceptions that CosTransactions declares for it,
        // so the stub can map each one back to its class.
        Object[][] cases = {
            {(Call) OTSAbstractRecord::prepare, new HeuristicHazard()},
            {(Call) OTSAbstractRecord::prepare, new HeuristicMixed()},
            {(Call) OTSAbstractRecord::commit, new NotPrepared()},
            {(Call) OTSAbstractRecord::commit, new HeuristicHazard()},
            {(Call) OTSAbstractRecord::commit, new HeuristicMixed()},
            {(Call) OTSAbstractRecord::commit, new HeuristicRollback()},
            {(Call) OTSAbstractRecord::rollback, new HeuristicHazard()},
            {(Call) OTSAbstractRecord::rollback, new HeuristicMixed()},
            {(Call) OTSAbstractRecord::rollback, new HeuristicCommit()},
            {(Call) OTSAbstractRecord::commit_one_phase, new HeuristicHazard()},
        };
        try {
            for (Object[] c : cases) {
                for (OTSAbstractRecord r : new OTSAbstractRecord[] {remote, local}) {
                    record.raise = (Exception) c[1];
                    try {
                        ((Call) c[0]).on(r);
                        // fail throws AssertionError, an Error, so the catch of Exception below
                        // does not swallow it.
                        fail("no exception for " + c[1]);
                    } catch (Exception e) {
                        assertSame(c[1].getClass(), e.getClass());
                    }
                }
            }
        } finally {
            // Cleared in finally so a failing case cannot leave every later call throwing.
            record.raise = null;
        }
    }

    @Test
    public void undeclaredUserExceptionBecomesRuntimeException() throws Exception {
        TestRecord rogue = new TestRecord("rogue", 0) {
            public OutputStream _invoke(String method, InputStream in, ResponseHandler rh) {
                // Every request, whatever its name, gets an exception reply holding only a
                // repository id that no operation declares.
                OutputStream out = rh.createExceptionReply();
                out.write_string("IDL:test/Undeclared:1.0");
                return out;
            }
        };
        OTSAbstractRecord r = OTSAbstractRecordHelper.narrow(client.string_to_object(ior(rogue)));
        for (Call call : new Call[] {OTSAbstractRecord::prepare, OTSAbstractRecord::commit, OTSAbstractRecord::rollback, OTSAbstractRecord::commit_one_phase, OTSAbstractRecord::uid}) {
            try {
                call.on(r);
                fail();
            } catch (RuntimeException e) {
                assertEquals("Unexpected exception IDL:test/Undeclared:1.0", e.getMessage());
            }
        }
    }
}

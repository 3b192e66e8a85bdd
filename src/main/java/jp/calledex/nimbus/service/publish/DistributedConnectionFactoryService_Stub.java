/*
 * Lets a caller drive a remote connection factory as a local ClientConnectionFactory: both methods
 * delegate to ref.invoke on the RemoteRef given at construction. Reflection resolves the two
 * interface methods once in the static initializer. Each call sends no arguments with a fixed hash
 * and casts the result. Runtime, remote and declared creation exceptions propagate unchanged, and
 * other checked exceptions are wrapped in UnexpectedException.
 */
package jp.calledex.nimbus.service.publish;

import java.rmi.server.RemoteStub;

/**
 * DistributedConnectionFactoryService用スタブ。<p>
 *
 */
public final class DistributedConnectionFactoryService_Stub
 extends RemoteStub
 implements jp.calledex.nimbus.service.publish.ClientConnectionFactory {
    private static final long serialVersionUID = 2;

    private static java.lang.reflect.Method $method_getClientConnection_0;

    private static java.lang.reflect.Method $method_getClientCount_1;

    /**
     * This field holds the lazily cached interface Class, so the second lookup below skips
     * loadClass.
     */
    static Class clientConnectionFactoryClass;

    static {
      try {
        // If either method is missing from the interface, NoSuchMethodError is thrown here and the
        // stub class cannot be initialized.
        $method_getClientConnection_0 = ((clientConnectionFactoryClass != null) ? clientConnectionFactoryClass : (clientConnectionFactoryClass = loadClass("jp.calledex.nimbus.service.publish.ClientConnectionFactory"))).getMethod("getClientConnection", new java.lang.Class[] {});
        $method_getClientCount_1 = ((clientConnectionFactoryClass != null) ? clientConnectionFactoryClass : (clientConnectionFactoryClass = loadClass("jp.calledex.nimbus.service.publish.ClientConnectionFactory"))).getMethod("getClientCount", new java.lang.Class[] {});
      } catch (java.lang.NoSuchMethodException e) {
        throw new java.lang.NoSuchMethodError(
          "stub class initialization failed");
      }
    }

    // constructors
    public DistributedConnectionFactoryService_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }

    /**
     * Converts a missing class into NoClassDefFoundError so lookup failures surface as errors
     * during initialization.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    // methods from remote interfaces

    // implementation of getClientConnection()
    public jp.calledex.nimbus.service.publish.ClientConnection getClientConnection()
	throws java.rmi.RemoteException, jp.calledex.nimbus.service.publish.ConnectionCreateException
    {
	try {
	    // The null argument matches the empty parameter list. The long constant is the method hash
	    // handed to RemoteRef.invoke alongside this Method.
	    Object $result = ref.invoke(this, $method_getClientConnection_0, null, -8643851795449334097L);
	    return ((jp.calledex.nimbus.service.publish.ClientConnection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jp.calledex.nimbus.service.publish.ConnectionCreateException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Catch-all for checked exceptions the signature does not declare. The UnexpectedException
	    // that results is still a RemoteException.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of getClientCount()
    public int getClientCount()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getClientCount_1, null, 5588612709615553092L);
	    // The boxed Integer reply is unboxed to the declared int.
	    return ((java.lang.Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

}

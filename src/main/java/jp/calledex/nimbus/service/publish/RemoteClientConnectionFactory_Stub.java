/*
 * Client-side RMI proxy for ClientConnectionFactory: it holds a RemoteRef and forwards each
 * interface call through RemoteRef.invoke, using a Method looked up once in the static
 * initializer. Results come back as Object and are cast or unboxed, while declared exceptions pass
 * through unchanged.
 */
package jp.calledex.nimbus.service.publish;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * クライアントコネクション取得ファクトリスタブ。<p>
 *
 */
public final class RemoteClientConnectionFactory_Stub extends RemoteStub implements ClientConnectionFactory, Remote {
	
	private static final long serialVersionUID = 2;
	
	private static Method $method_getClientConnection_0;
	private static Method $method_getClientCount_1;
	/**
	 * Caches the interface class so the second lookup reuses it instead of loading the class
	 * again.
	 */
	static Class clientConnectionFactoryClass;
	
	static{
		try{
			$method_getClientConnection_0 = (clientConnectionFactoryClass != null ? clientConnectionFactoryClass
                                                   : (clientConnectionFactoryClass = loadClass("jp.calledex.nimbus.service.publish.ClientConnectionFactory"))).getMethod("getClientConnection", new Class[]{});
			$method_getClientCount_1 = (clientConnectionFactoryClass != null ? clientConnectionFactoryClass
                                                   : (clientConnectionFactoryClass = loadClass("jp.calledex.nimbus.service.publish.ClientConnectionFactory"))).getMethod("getClientCount", new Class[]{});
		}catch(NoSuchMethodException e){
			// A missing method becomes an Error, so class initialization fails rather than leaving
			// the Method fields null.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}
	
	public RemoteClientConnectionFactory_Stub(RemoteRef ref) {
		super(ref);
	}
	
	/**
	 * Wraps the checked ClassNotFoundException in an Error because the static initializer cannot
	 * throw checked exceptions.
	 */
	static Class loadClass(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public ClientConnection getClientConnection() throws java.rmi.RemoteException, jp.calledex.nimbus.service.publish.ConnectionCreateException{
		try{
			// The argument array is null because the remote method takes no parameters.
			Object result = ref.invoke(this, $method_getClientConnection_0, null, -8643851795449334097L);
			return(jp.calledex.nimbus.service.publish.ClientConnection)result;
		}catch(java.lang.RuntimeException e){
			throw e;
		}catch(java.rmi.RemoteException e){
			throw e;
		}catch(jp.calledex.nimbus.service.publish.ConnectionCreateException e){
			throw e;
		}catch(java.lang.Exception e){
			// RemoteRef.invoke declares Exception, so any checked exception not declared here is
			// wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	public int getClientCount() throws java.rmi.RemoteException{
		try{
			Object result = ref.invoke(this, $method_getClientCount_1, null, 5588612709615553092L);
			// The remote int arrives boxed as an Integer.
			return((java.lang.Integer)result).intValue();
		}catch(java.lang.RuntimeException e){
			throw e;
		}catch(java.rmi.RemoteException e){
			throw e;
		}catch(java.lang.Exception e){
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
}

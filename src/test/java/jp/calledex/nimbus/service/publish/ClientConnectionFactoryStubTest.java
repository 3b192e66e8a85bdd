/*
 * Starts the factory server once on a free loopback port and calls the bound factories over real
 * RMI through the registry. One test checks that each lookup is an instance of its name plus _Stub
 * and that its calls reach the factory's counter. The other builds each stub class over a throwing
 * RemoteRef and over a failing exported factory, and checks which exceptions reach the caller and
 * in what form.
 */
package jp.calledex.nimbus.service.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.UnexpectedException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteRef;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the nine stubs, over real RMI on loopback against the stand-in server.
 */
public class ClientConnectionFactoryStubTest{
	
	private static int port;
	
	@BeforeClass
	public static void startServer() throws Exception{
		// Port 0 lets the system pick a free port; the socket closes at the end of the try, so
		// createRegistry can bind that port.
		try(ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))){
			port = socket.getLocalPort();
		}
		StandInConnectionFactoryServer.main(new String[]{String.valueOf(port)});
	}
	
	@AfterClass
	public static void stopServer() throws Exception{
		// Unexports everything that main exported; true forces the unexport even if calls are
		// still in progress.
		for(Remote factory : StandInConnectionFactoryServer.factories){
			UnicastRemoteObject.unexportObject(factory, true);
		}
		UnicastRemoteObject.unexportObject(StandInConnectionFactoryServer.registry, true);
	}
	
	@Test
	public void eachStubFromTheRegistryCallsItsFactory() throws Exception{
		Registry registry = LocateRegistry.getRegistry("127.0.0.1", port);
		for(String name : StandInConnectionFactoryServer.NAMES){
			Object stub = registry.lookup(name);
			assertTrue(name, stubClass(name).isInstance(stub));
			ClientConnectionFactory factory = (ClientConnectionFactory)stub;
			assertEquals(name + " connection #1", factory.getClientConnection().toString());
			assertEquals(name + " connection #2", factory.getClientConnection().toString());
			assertEquals(name, 2, factory.getClientCount());
			// Only stubs whose class implements the cluster interface get the inner call, although
			// every Factory behind them implements it.
			if(factory instanceof ClusterClientConnectionFactory){
				assertEquals(name + " inner connection #3", ((ClusterClientConnectionFactory)factory).getInnerClientConnection().toString());
			}
		}
	}
	
	@Test
	public void errorsReachTheCallerAsTheStubsDeclare() throws Exception{
		final Exception undeclared = new Exception("undeclared");
		// Every RemoteRef method of this proxy throws the same exception, so a stub built over it
		// fails at its first call into the ref.
		RemoteRef throwing = (RemoteRef)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RemoteRef.class}, (proxy, method, args) -> {
			throw undeclared;
		});
		for(String name : StandInConnectionFactoryServer.NAMES){
			ClusterClientConnectionFactory failing = new ClusterClientConnectionFactory(){
				public ClientConnection getClientConnection() throws ConnectionCreateException{
					throw new ConnectionCreateException();
				}
				public ClientConnection getInnerClientConnection() throws ConnectionCreateException{
					throw new ConnectionCreateException();
				}
				public int getClientCount(){
					return 0;
				}
			};
			Object overServer = StandInConnectionFactoryServer.export(failing, stubClass(name));
			Object overThrowing = stubClass(name).getConstructor(RemoteRef.class).newInstance(throwing);
			for(Method method : ClusterClientConnectionFactory.class.getMethods()){
				// getMethods also lists the inherited methods. A method is skipped when the stub
				// lacks its declaring interface, as getInnerClientConnection is on a plain
				// ClientConnectionFactory stub.
				if(!method.getDeclaringClass().isInstance(overServer)){
					continue;
				}
				// A checked exception that the interface does not declare arrives wrapped.
				Throwable wrapped = thrown(method, overThrowing);
				assertEquals(name + "." + method.getName(), UnexpectedException.class, wrapped.getClass());
				assertSame(undeclared, wrapped.getCause());
				// A ConnectionCreateException from the server comes through unwrapped.
				if(method.getReturnType() == ClientConnection.class){
					assertEquals(name + "." + method.getName(), ConnectionCreateException.class, thrown(method, overServer).getClass());
				}
			}
			// A RemoteException, here from the unexported factory, comes through unchanged.
			UnicastRemoteObject.unexportObject(failing, true);
			assertEquals(name, NoSuchObjectException.class, thrown(ClientConnectionFactory.class.getMethod("getClientConnection"), overServer).getClass());
			assertEquals(name, NoSuchObjectException.class, thrown(ClientConnectionFactory.class.getMethod("getClientCount"), overServer).getClass());
		}
	}
	
	private static Class<?> stubClass(String name) throws ClassNotFoundException{
		return Class.forName("jp.calledex.nimbus.service.publish." + name + "_Stub");
	}
	
	/**
	 * Calls the no-argument method reflectively and returns what the stub itself threw, unwrapped
	 * from the InvocationTargetException; a normal return fails the test.
	 */
	private static Throwable thrown(Method method, Object stub) throws Exception{
		try{
			method.invoke(stub);
		}catch(InvocationTargetException e){
			return e.getCause();
		}
		throw new AssertionError(method.getName() + " did not throw");
	}
}

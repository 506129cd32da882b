/*
 * Wraps remote server methods in typed Java calls over a REST connection. Each public method of
 * the nested TServerMethods1 builds a DSRESTCommand named "TServerMethods1.<method>", fills its
 * input parameters, runs it through the inherited connection and copies the output parameters and
 * return value back into Java values. Every call follows the same order: create the command, set
 * the HTTP request type, set the method text, prepare it with a metadata array, set the inputs,
 * execute, then read the outputs. Parameter slots are addressed only by their position in that
 * metadata array, which is built on first use and kept in an instance field for later calls.
 * Methods with several results return small holder classes with public fields; methods with a
 * single result return it directly as a String, int, boolean or TDataSet.
 */
package com.lanronia.javaandroid;

/**
 * Only an outer holder: all behaviour lives in the nested TServerMethods1 class.
 */
public class DSProxy
{

  /**
   * Client stub whose methods each map to one remote method; it reaches the server through the
   * inherited getConnection(). Its only state is one lazily filled metadata array per remote
   * method, so two instances differ only in the connection they were built with.
   */
  public static class TServerMethods1 extends DSAdmin
  {
    //
    // SQL
    //

    // Parameter metadata: name, direction (1 = in, 2 = out, 4 = return),
    // data type code (26 = string, 4 = boolean, 6 = int32, 23 = table), type name.
    private DSRESTParameterMetaData[] TServerMethods1_ExecutarSQL_Metadata = null;
    /**
     * Builds the ExecutarSQL slot table on the first call and returns the same array afterwards.
     * The order is the contract with ExecutarSQL below: slot 0 is sSQL in, slot 1 is sErro out,
     * slot 2 is the Boolean return.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_ExecutarSQL_Metadata()
    {
      // A null field means the array has not been built yet; once assigned it is never replaced,
      // so every later call gets the same instance.
      if (TServerMethods1_ExecutarSQL_Metadata == null)
      {
        TServerMethods1_ExecutarSQL_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sSQL", 1, 26, "string"),
          new DSRESTParameterMetaData("sErro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_ExecutarSQL_Metadata;
    }

    /**
     * Holds both results of one ExecutarSQL call; a new instance is filled after each execute and
     * then left to the caller.
     */
    public static class ExecutarSQLReturns 
    {
        public String sErro;
        public boolean returnValue;
    }

    /**
     * Sends sSQL as the only input and returns the server's error text together with its success
     * flag, read from slots 1 and 2.
     */
    public ExecutarSQLReturns ExecutarSQL(String sSQL) throws DBXException
    {
      // A fresh command is created on every call, so no parameter values from an earlier call
      // carry over; only the metadata array is shared between calls.
      DSRESTCommand cmd = getConnection().CreateCommand();
      // GET is used by every remote call in this class except Login and AlterarSenha, which use
      // POST.
      cmd.setRequestType(DSHTTPRequestType.GET);
      // The text names the remote class and method joined by a dot, and is the same literal used
      // as the section heading above each stub.
      cmd.setText("TServerMethods1.ExecutarSQL");
      // prepare runs before any getParameter call, because every getParameter index below refers
      // to a position in the metadata array passed here.
      cmd.prepare(get_TServerMethods1_ExecutarSQL_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sSQL);

      // Outputs are read only after execute returns; if a DBXException is thrown it leaves this
      // method and no result is returned.
      getConnection().execute(cmd);

      ExecutarSQLReturns ret = new ExecutarSQLReturns();
      // Index 1 is the first slot after the single input, matching the order in the metadata
      // above.
      ret.sErro = cmd.getParameter(1).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(2).getValue().GetAsBoolean();
      return ret;
    }
		  //
    // UpdateAgenda
    //

    private DSRESTParameterMetaData[] TServerMethods1_UpdateAgenda_Metadata = null;
    /**
     * Five slots: sId_agenda, sData and sHora as string inputs at 0, 1 and 2, sErro out at 3, and
     * the Boolean return at 4.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_UpdateAgenda_Metadata()
    {
      if (TServerMethods1_UpdateAgenda_Metadata == null)
      {
        TServerMethods1_UpdateAgenda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sId_agenda", 1, 26, "string"),
          new DSRESTParameterMetaData("sData", 1, 26, "string"),
          new DSRESTParameterMetaData("sHora", 1, 26, "string"),
          new DSRESTParameterMetaData("sErro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_UpdateAgenda_Metadata;
    }

    public static class UpdateAgendaReturns 
    {
        public String sErro;
        public boolean returnValue;
    }

    /**
     * Values are placed by slot index, so the argument order here has to stay aligned with the
     * metadata order; otherwise two strings could silently land in each other's slots.
     */
    public UpdateAgendaReturns UpdateAgenda(String sId_agenda, String sData, String sHora) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.UpdateAgenda");
      cmd.prepare(get_TServerMethods1_UpdateAgenda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sId_agenda);
      cmd.getParameter(1).getValue().SetAsString(sData);
      cmd.getParameter(2).getValue().SetAsString(sHora);

      getConnection().execute(cmd);

      UpdateAgendaReturns ret = new UpdateAgendaReturns();
      // The first output comes straight after the three inputs, so it is at index 3; the return
      // value is last, at 4.
      ret.sErro = cmd.getParameter(3).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(4).getValue().GetAsBoolean();
      return ret;
    }
		
			  //
    // UpdateComanda
    //

    private DSRESTParameterMetaData[] TServerMethods1_UpdateComanda_Metadata = null;
    /**
     * Four slots: sId_comanda and sId_cliente in at 0 and 1, sErro out at 2, and the Boolean
     * return at 3.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_UpdateComanda_Metadata()
    {
      if (TServerMethods1_UpdateComanda_Metadata == null)
      {
        TServerMethods1_UpdateComanda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sId_comanda", 1, 26, "string"),
          new DSRESTParameterMetaData("sId_cliente", 1, 26, "string"),
          new DSRESTParameterMetaData("sErro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_UpdateComanda_Metadata;
    }

    public static class UpdateComandaReturns 
    {
        public String sErro;
        public boolean returnValue;
    }

    /**
     * Same shape as UpdateAgenda, but with two inputs, so both reads move down by one slot
     * compared to that method.
     */
    public UpdateComandaReturns UpdateComanda(String sId_comanda, String sId_cliente) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.UpdateComanda");
      cmd.prepare(get_TServerMethods1_UpdateComanda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sId_comanda);
      cmd.getParameter(1).getValue().SetAsString(sId_cliente);

      getConnection().execute(cmd);

      UpdateComandaReturns ret = new UpdateComandaReturns();
      // Slot 2 is the first index after the two inputs; the return value follows it at 3.
      ret.sErro = cmd.getParameter(2).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(3).getValue().GetAsBoolean();
      return ret;
    }
		
					  //
    // GetAgendaTime
    //

    private DSRESTParameterMetaData[] TServerMethods1_GetAgendaTime_Metadata = null;
    /**
     * This method has no input slots. The three strings are all outputs at 0, 1 and 2, and the
     * Boolean return sits at 3.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetAgendaTime_Metadata()
    {
      if (TServerMethods1_GetAgendaTime_Metadata == null)
      {
        TServerMethods1_GetAgendaTime_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sInicial", 2, 26, "string"),
          new DSRESTParameterMetaData("sFinal", 2, 26, "string"),
          new DSRESTParameterMetaData("sIntervalo", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_GetAgendaTime_Metadata;
    }

    /**
     * Carries three string outputs and the flag from one GetAgendaTime call, filled in slot order.
     */
    public static class GetAgendaTimeReturns 
    {
        public String sInicial;
        public String sFinal;
        public String sIntervalo;
        public boolean returnValue;
    }

    /**
     * Takes no arguments and sets nothing between prepare and execute, because every slot in its
     * metadata is an output or the return.
     */
    public GetAgendaTimeReturns GetAgendaTime() throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetAgendaTime");
      cmd.prepare(get_TServerMethods1_GetAgendaTime_Metadata());

      getConnection().execute(cmd);

      GetAgendaTimeReturns ret = new GetAgendaTimeReturns();
      // Output reading starts at index 0 here, since no inputs come before the outputs.
      ret.sInicial = cmd.getParameter(0).getValue().GetAsString();
      ret.sFinal = cmd.getParameter(1).getValue().GetAsString();
      ret.sIntervalo = cmd.getParameter(2).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(3).getValue().GetAsBoolean();
      return ret;
    }
		
							  //
    // RemoveItensVenda
    //

    private DSRESTParameterMetaData[] TServerMethods1_RemoveItensVenda_Metadata = null;
    /**
     * Three slots: sId_itensvenda in at 0, Erro out at 1, and the Boolean return at 2. Here the
     * output is named Erro rather than sErro, and the holder field follows that name.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_RemoveItensVenda_Metadata()
    {
      if (TServerMethods1_RemoveItensVenda_Metadata == null)
      {
        TServerMethods1_RemoveItensVenda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sId_itensvenda", 1, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_RemoveItensVenda_Metadata;
    }

    public static class RemoveItensVendaReturns 
    {
        public String Erro;
        public boolean returnValue;
    }

    /**
     * Reads the error text and flag from slots 1 and 2 once execute returns.
     */
    public RemoveItensVendaReturns RemoveItensVenda(String sId_itensvenda) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RemoveItensVenda");
      cmd.prepare(get_TServerMethods1_RemoveItensVenda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sId_itensvenda);

      getConnection().execute(cmd);

      RemoveItensVendaReturns ret = new RemoveItensVendaReturns();
      ret.Erro = cmd.getParameter(1).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(2).getValue().GetAsBoolean();
      return ret;
    }
		
									  //
    // BuscaItensVenda
    //

    private DSRESTParameterMetaData[] TServerMethods1_BuscaItensVenda_Metadata = null;
    /**
     * Only two slots, id_comanda in at 0 and a TDataSet return at 1, so this call has no
     * error-text output.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_BuscaItensVenda_Metadata()
    {
      if (TServerMethods1_BuscaItensVenda_Metadata == null)
      {
        TServerMethods1_BuscaItensVenda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("id_comanda", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_BuscaItensVenda_Metadata;
    }

    /**
     * Returns the server's table directly instead of a holder class, since the return value is the
     * only result.
     */
    public TDataSet BuscaItensVenda(String id_comanda) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.BuscaItensVenda");
      cmd.prepare(get_TServerMethods1_BuscaItensVenda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(id_comanda);

      getConnection().execute(cmd);

      // The GetAsTable result is cast to TDataSet; if the value held some other type, the cast
      // would throw ClassCastException at this line.
      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
		
	
				  //
    // RemoveItensComanda
    //

    private DSRESTParameterMetaData[] TServerMethods1_RemoveItensComanda_Metadata = null;
    /**
     * Same three-slot shape as RemoveItensVenda: sId_itens_os in at 0, Erro out at 1, and the
     * Boolean return at 2.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_RemoveItensComanda_Metadata()
    {
      if (TServerMethods1_RemoveItensComanda_Metadata == null)
      {
        TServerMethods1_RemoveItensComanda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sId_itens_os", 1, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_RemoveItensComanda_Metadata;
    }

    public static class RemoveItensComandaReturns 
    {
        public String Erro;
        public boolean returnValue;
    }

    /**
     * The single input is passed under the name sId_itens_os, which is the name used in the
     * metadata above.
     */
    public RemoveItensComandaReturns RemoveItensComanda(String sId_itens_os) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RemoveItensComanda");
      cmd.prepare(get_TServerMethods1_RemoveItensComanda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sId_itens_os);

      getConnection().execute(cmd);

            RemoveItensComandaReturns ret = new RemoveItensComandaReturns();
      ret.Erro = cmd.getParameter(1).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(2).getValue().GetAsBoolean();
      return ret;
    }
		  //
    // AbrirComanda
    //

    private DSRESTParameterMetaData[] TServerMethods1_AbrirComanda_Metadata = null;
    /**
     * Five slots: id_cliente in at 0, then id_comanda, codigo and Erro as outputs at 1, 2 and 3,
     * and the Boolean return at 4.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_AbrirComanda_Metadata()
    {
      if (TServerMethods1_AbrirComanda_Metadata == null)
      {
        TServerMethods1_AbrirComanda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("id_cliente", 1, 26, "string"),
          new DSRESTParameterMetaData("id_comanda", 2, 26, "string"),
          new DSRESTParameterMetaData("codigo", 2, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_AbrirComanda_Metadata;
    }

    /**
     * Holds the three string outputs plus the flag from one AbrirComanda call.
     */
    public static class AbrirComandaReturns 
    {
        public String id_comanda;
        public String codigo;
        public String Erro;
        public boolean returnValue;
    }

    public AbrirComandaReturns AbrirComanda(String id_cliente) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.AbrirComanda");
      cmd.prepare(get_TServerMethods1_AbrirComanda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(id_cliente);

      getConnection().execute(cmd);

  
      // With one input, the outputs take indices 1 to 3 in metadata order and the return takes 4.
      AbrirComandaReturns ret = new AbrirComandaReturns();
      ret.id_comanda = cmd.getParameter(1).getValue().GetAsString();
      ret.codigo = cmd.getParameter(2).getValue().GetAsString();
      ret.Erro = cmd.getParameter(3).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(4).getValue().GetAsBoolean();
      return ret;
    }
	
			  //
    // AbrirAgendamento
    //

    private DSRESTParameterMetaData[] TServerMethods1_AbrirAgendamento_Metadata = null;
    /**
     * Seven slots: id_profissional and id_cliente in at 0 and 1, four string outputs at 2 to 5
     * (id_comanda, id_agendamento, codigo, Erro), and the Boolean return at 6.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_AbrirAgendamento_Metadata()
    {
      if (TServerMethods1_AbrirAgendamento_Metadata == null)
      {
        TServerMethods1_AbrirAgendamento_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("id_profissional", 1, 26, "string"),
          new DSRESTParameterMetaData("id_cliente", 1, 26, "string"),
          new DSRESTParameterMetaData("id_comanda", 2, 26, "string"),
          new DSRESTParameterMetaData("id_agendamento", 2, 26, "string"),
          new DSRESTParameterMetaData("codigo", 2, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_AbrirAgendamento_Metadata;
    }

    public static class AbrirAgendamentoReturns 
    {
        public String id_comanda;
        public String id_agendamento;
        public String codigo;
        public String Erro;
        public boolean returnValue;
    }

    /**
     * Sends two identifiers and gets back four strings and a flag, read in the same order the
     * metadata lists them.
     */
    public AbrirAgendamentoReturns AbrirAgendamento(String id_profissional, String id_cliente) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.AbrirAgendamento");
      cmd.prepare(get_TServerMethods1_AbrirAgendamento_Metadata());
      cmd.getParameter(0).getValue().SetAsString(id_profissional);
      cmd.getParameter(1).getValue().SetAsString(id_cliente);

      getConnection().execute(cmd);

  
      AbrirAgendamentoReturns ret = new AbrirAgendamentoReturns();
      // Each output index is the number of inputs plus its position among the outputs. For
      // example, id_comanda is 2+0=2 and Erro is 2+3=5.
      ret.id_comanda = cmd.getParameter(2).getValue().GetAsString();
      ret.id_agendamento = cmd.getParameter(3).getValue().GetAsString();
      ret.codigo = cmd.getParameter(4).getValue().GetAsString();
      ret.Erro = cmd.getParameter(5).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(6).getValue().GetAsBoolean();
      return ret;
    }
	
												  //
    // BuscaItensComanda
    //

    private DSRESTParameterMetaData[] TServerMethods1_BuscaItensComanda_Metadata = null;
    /**
     * Same two-slot shape as BuscaItensVenda: id_comanda in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_BuscaItensComanda_Metadata()
    {
      if (TServerMethods1_BuscaItensComanda_Metadata == null)
      {
        TServerMethods1_BuscaItensComanda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("id_comanda", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_BuscaItensComanda_Metadata;
    }

    /**
     * The table is read from slot 1, directly after the one input.
     */
    public TDataSet BuscaItensComanda(String id_comanda) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.BuscaItensComanda");
      cmd.prepare(get_TServerMethods1_BuscaItensComanda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(id_comanda);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
					  //
    // BuscaComanda
    //

    private DSRESTParameterMetaData[] TServerMethods1_BuscaComanda_Metadata = null;
    /**
     * sNome in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_BuscaComanda_Metadata()
    {
      if (TServerMethods1_BuscaComanda_Metadata == null)
      {
        TServerMethods1_BuscaComanda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sNome", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_BuscaComanda_Metadata;
    }

    /**
     * Passes sNome unchanged as a string and returns the table from slot 1.
     */
    public TDataSet BuscaComanda(String sNome) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.BuscaComanda");
      cmd.prepare(get_TServerMethods1_BuscaComanda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sNome);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
		
							//
    // GetIntervaloAgenda
    //

    private DSRESTParameterMetaData[] TServerMethods1_GetIntervaloAgenda_Metadata = null;
    /**
     * A single slot holding the Integer return, with no inputs or outputs.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetIntervaloAgenda_Metadata()
    {
      if (TServerMethods1_GetIntervaloAgenda_Metadata == null)
      {
        TServerMethods1_GetIntervaloAgenda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetIntervaloAgenda_Metadata;
    }

    /**
     * With no parameters, the only slot is the return value, so it is read from index 0.
     */
    public int GetIntervaloAgenda() throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetIntervaloAgenda");
      cmd.prepare(get_TServerMethods1_GetIntervaloAgenda_Metadata());

      getConnection().execute(cmd);

      int ret = (int)cmd.getParameter(0).getValue().GetAsInt32();
      return ret;
    }
	
				  //
    // BuscaHorario
    //

    private DSRESTParameterMetaData[] TServerMethods1_BuscaHorario_Metadata = null;
    /**
     * sData in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_BuscaHorario_Metadata()
    {
      if (TServerMethods1_BuscaHorario_Metadata == null)
      {
        TServerMethods1_BuscaHorario_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sData", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_BuscaHorario_Metadata;
    }

    /**
     * sData is sent as a plain string; any formatting of it is left to the caller.
     */
    public TDataSet BuscaHorario(String sData) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.BuscaHorario");
      cmd.prepare(get_TServerMethods1_BuscaHorario_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sData);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
		
			//
    // GetSMS
    //

    private DSRESTParameterMetaData[] TServerMethods1_GetSMS_Metadata = null;
    /**
     * A single slot holding the TDataSet return, with no inputs.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetSMS_Metadata()
    {
      if (TServerMethods1_GetSMS_Metadata == null)
      {
        TServerMethods1_GetSMS_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_GetSMS_Metadata;
    }

    /**
     * Takes no arguments and reads the table from slot 0, the only slot.
     */
    public TDataSet GetSMS() throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetSMS");
      cmd.prepare(get_TServerMethods1_GetSMS_Metadata());

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(0).getValue().GetAsTable();
      return ret;
    }
							  //
    // SetStatusSMS
    //

    private DSRESTParameterMetaData[] TServerMethods1_SetStatusSMS_Metadata = null;
    /**
     * Mixes types: sID is a string at 0, iStatus is an Integer at 1, and the Boolean return is at
     * 2.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_SetStatusSMS_Metadata()
    {
      if (TServerMethods1_SetStatusSMS_Metadata == null)
      {
        TServerMethods1_SetStatusSMS_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sID", 1, 26, "string"),
          new DSRESTParameterMetaData("iStatus", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_SetStatusSMS_Metadata;
    }

    /**
     * Returns the flag directly rather than through a holder class, because this call has no
     * string output.
     */
    public boolean SetStatusSMS(String sID, int iStatus) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SetStatusSMS");
      cmd.prepare(get_TServerMethods1_SetStatusSMS_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sID);
      // The setter matches the slot's declared type, so iStatus uses SetAsInt32 while sID above
      // uses SetAsString.
      cmd.getParameter(1).getValue().SetAsInt32(iStatus);

      getConnection().execute(cmd);

      boolean ret = (boolean) cmd.getParameter(2).getValue().GetAsBoolean();
      return ret;
    }
			  //
    // RegistraVenda
    //

    private DSRESTParameterMetaData[] TServerMethods1_RegistraVenda_Metadata = null;
    /**
     * Nine slots: seven inputs at 0 to 6 (sId_comanda, sProf, sId_cliente, sId_produto, sQtda,
     * sTotal, bCortesia), Erro out at 7, and the Boolean return at 8. sQtda and sTotal are sent as
     * strings; only bCortesia is typed Boolean.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_RegistraVenda_Metadata()
    {
      if (TServerMethods1_RegistraVenda_Metadata == null)
      {
        TServerMethods1_RegistraVenda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sId_comanda", 1, 26, "string"),
		  new DSRESTParameterMetaData("sProf", 1, 26, "string"),
		  new DSRESTParameterMetaData("sId_cliente", 1, 26, "string"),
          new DSRESTParameterMetaData("sId_produto", 1, 26, "string"),
          new DSRESTParameterMetaData("sQtda", 1, 26, "string"),
          new DSRESTParameterMetaData("sTotal", 1, 26, "string"),
		  new DSRESTParameterMetaData("bCortesia", 1, 4, "Boolean"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_RegistraVenda_Metadata;
    }

    public static class RegistraVendaReturns 
    {
        public String Erro;
        public boolean returnValue;
    }

    /**
     * Argument order matches slot order 0 to 6. Adding an input before Erro would shift both
     * reads, for example Erro to 8 and the return to 9.
     */
    public RegistraVendaReturns RegistraVenda(String sId_comanda,String sProf, String sId_cliente, String sId_produto , String sQtda, String sTotal,  boolean bCortesia) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RegistraVenda");
      cmd.prepare(get_TServerMethods1_RegistraVenda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sId_comanda);
	  cmd.getParameter(1).getValue().SetAsString(sProf);
	  cmd.getParameter(2).getValue().SetAsString(sId_cliente);
      cmd.getParameter(3).getValue().SetAsString(sId_produto);
      cmd.getParameter(4).getValue().SetAsString(sQtda);
      cmd.getParameter(5).getValue().SetAsString(sTotal);
      // bCortesia is the one non-string input, so it goes through SetAsBoolean.
      cmd.getParameter(6).getValue().SetAsBoolean(bCortesia);

      getConnection().execute(cmd);

  
      RegistraVendaReturns ret = new RegistraVendaReturns();
      // Seven inputs fill slots 0 to 6, so Erro is at 7 and the return value at 8.
      ret.Erro = cmd.getParameter(7).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(8).getValue().GetAsBoolean();
      return ret;
    }
	
			  //
    // BuscaProdutos
    //

    private DSRESTParameterMetaData[] TServerMethods1_BuscaProdutos_Metadata = null;
    /**
     * sDescricao in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_BuscaProdutos_Metadata()
    {
      if (TServerMethods1_BuscaProdutos_Metadata == null)
      {
        TServerMethods1_BuscaProdutos_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sDescricao", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_BuscaProdutos_Metadata;
    }

    /**
     * Returns the server's table for the given sDescricao, taken from slot 1.
     */
    public TDataSet BuscaProdutos(String sDescricao) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.BuscaProdutos");
      cmd.prepare(get_TServerMethods1_BuscaProdutos_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sDescricao);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
		
							  //
    // CarregaHistorico
    //

    private DSRESTParameterMetaData[] TServerMethods1_CarregaHistorico_Metadata = null;
    /**
     * sId_cliente in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_CarregaHistorico_Metadata()
    {
      if (TServerMethods1_CarregaHistorico_Metadata == null)
      {
        TServerMethods1_CarregaHistorico_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sId_cliente", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_CarregaHistorico_Metadata;
    }

    /**
     * The table follows the single input, so it is read from index 1.
     */
    public TDataSet CarregaHistorico(String sId_cliente) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.CarregaHistorico");
      cmd.prepare(get_TServerMethods1_CarregaHistorico_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sId_cliente);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
	
				  //
    // SalvaCadastro
    //

    private DSRESTParameterMetaData[] TServerMethods1_SalvaCadastro_Metadata = null;
    /**
     * Eight slots: six string inputs at 0 to 5 (sDataNasc, sNome, sTel, sCel, sEmail, sSexo), Erro
     * out at 6, and the Boolean return at 7.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_SalvaCadastro_Metadata()
    {
      if (TServerMethods1_SalvaCadastro_Metadata == null)
      {
        TServerMethods1_SalvaCadastro_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sDataNasc", 1, 26, "string"),
		  new DSRESTParameterMetaData("sNome", 1, 26, "string"),
		  new DSRESTParameterMetaData("sTel", 1, 26, "string"),
		  new DSRESTParameterMetaData("sCel", 1, 26, "string"),
		  new DSRESTParameterMetaData("sEmail", 1, 26, "string"),
		  new DSRESTParameterMetaData("sSexo", 1, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_SalvaCadastro_Metadata;
    }

    public static class SalvaCadastroReturns 
    {
        public String Erro;
        public boolean returnValue;
    }

    /**
     * Every field, sDataNasc included, is sent as a string in slot order, so callers provide any
     * formatting themselves.
     */
    public SalvaCadastroReturns SalvaCadastro(String sDataNasc,  String sNome, String sTel, String sCel, String sEmail,  String sSexo ) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SalvaCadastro");
      cmd.prepare(get_TServerMethods1_SalvaCadastro_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sDataNasc);
	  cmd.getParameter(1).getValue().SetAsString(sNome);
	  cmd.getParameter(2).getValue().SetAsString(sTel);
	  cmd.getParameter(3).getValue().SetAsString(sCel);
	  cmd.getParameter(4).getValue().SetAsString(sEmail);
	  cmd.getParameter(5).getValue().SetAsString(sSexo);

      getConnection().execute(cmd);

  
      // With six inputs, Erro lands at 6 and the return at 7.
      SalvaCadastroReturns ret = new SalvaCadastroReturns();
      ret.Erro = cmd.getParameter(6).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(7).getValue().GetAsBoolean();
      return ret;
    }
	
			//
    // EchoString
    //

    private DSRESTParameterMetaData[] TServerMethods1_EchoString_Metadata = null;
    /**
     * Value in at 0 and a string return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_EchoString_Metadata()
    {
      if (TServerMethods1_EchoString_Metadata == null)
      {
        TServerMethods1_EchoString_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("Value", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_EchoString_Metadata;
    }

    /**
     * Returns the string from slot 1 directly.
     */
    public String EchoString(String Value) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.EchoString");
      cmd.prepare(get_TServerMethods1_EchoString_Metadata());
      cmd.getParameter(0).getValue().SetAsString(Value);

      getConnection().execute(cmd);

      String ret = (String) cmd.getParameter(1).getValue().GetAsString();
      return ret;
    }
	
				//
    // ReverseString
    //

    private DSRESTParameterMetaData[] TServerMethods1_ReverseString_Metadata = null;
    /**
     * Same two-slot string shape as EchoString: Value in at 0 and a string return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_ReverseString_Metadata()
    {
      if (TServerMethods1_ReverseString_Metadata == null)
      {
        TServerMethods1_ReverseString_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("Value", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_ReverseString_Metadata;
    }

    /**
     * Built exactly like EchoString; only the command text differs.
     */
    public String ReverseString(String Value) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ReverseString");
      cmd.prepare(get_TServerMethods1_ReverseString_Metadata());
      cmd.getParameter(0).getValue().SetAsString(Value);

      getConnection().execute(cmd);

      String ret = (String) cmd.getParameter(1).getValue().GetAsString();
      return ret;
    }
			  //
    // GetProfissionais
    //

    private DSRESTParameterMetaData[] TServerMethods1_GetProfissionais_Metadata = null;
    /**
     * A single slot holding the TDataSet return, with no inputs.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetProfissionais_Metadata()
    {
      if (TServerMethods1_GetProfissionais_Metadata == null)
      {
        TServerMethods1_GetProfissionais_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_GetProfissionais_Metadata;
    }

    /**
     * No arguments; the table is read from slot 0, the only slot.
     */
    public TDataSet GetProfissionais() throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetProfissionais");
      cmd.prepare(get_TServerMethods1_GetProfissionais_Metadata());

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(0).getValue().GetAsTable();
      return ret;
    }
	
		//
	// GetServicos
    //

    private DSRESTParameterMetaData[] TServerMethods1_GetServicos_Metadata = null;
    /**
     * sProf in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetServicos_Metadata()
    {
      if (TServerMethods1_GetServicos_Metadata == null)
      {
        TServerMethods1_GetServicos_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sProf", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_GetServicos_Metadata;
    }

    /**
     * Returns the table for the given sProf, read from slot 1.
     */
    public TDataSet GetServicos(String sProf) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetServicos");
      cmd.prepare(get_TServerMethods1_GetServicos_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sProf);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
			// Login
    //

    private DSRESTParameterMetaData[] TServerMethods1_Login_Metadata = null;
    /**
     * Four slots: sProf and sPass in at 0 and 1, Erro out at 2, and the Boolean return at 3.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_Login_Metadata()
    {
      if (TServerMethods1_Login_Metadata == null)
      {
        TServerMethods1_Login_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sProf", 1, 26, "string"),
          new DSRESTParameterMetaData("sPass", 1, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_Login_Metadata;
    }

    public static class LoginReturns 
    {
        public String Erro;
        public boolean returnValue;
    }

    /**
     * Reads the Erro text and the flag after execute, the same way the GET calls do.
     */
    public LoginReturns Login(String sProf, String sPass) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      // One of the two POST calls in this class; apart from the request type, the sequence matches
      // the GET calls.
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.Login");
      cmd.prepare(get_TServerMethods1_Login_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sProf);
      cmd.getParameter(1).getValue().SetAsString(sPass);

      getConnection().execute(cmd);

  
      LoginReturns ret = new LoginReturns();
      ret.Erro = cmd.getParameter(2).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(3).getValue().GetAsBoolean();
      return ret;
    }
	
				//
    // CarregarAgenda
    //

    private DSRESTParameterMetaData[] TServerMethods1_CarregarAgenda_Metadata = null;
    /**
     * Three slots: sProf and sData in at 0 and 1, and a TDataSet return at 2.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_CarregarAgenda_Metadata()
    {
      if (TServerMethods1_CarregarAgenda_Metadata == null)
      {
        TServerMethods1_CarregarAgenda_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sProf", 1, 26, "string"),
		  new DSRESTParameterMetaData("sData", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_CarregarAgenda_Metadata;
    }

    /**
     * Sends two strings and returns the table.
     */
    public TDataSet CarregarAgenda(String sProf, String sData) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.CarregarAgenda");
      cmd.prepare(get_TServerMethods1_CarregarAgenda_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sProf);
      cmd.getParameter(1).getValue().SetAsString(sData);

      getConnection().execute(cmd);

      // The table follows both inputs, so it is at slot 2, not slot 1 as in the single-input
      // queries.
      TDataSet ret = (TDataSet)cmd.getParameter(2).getValue().GetAsTable();
      return ret;
    }
			  //
    // RegistraServico
    //

    private DSRESTParameterMetaData[] TServerMethods1_RegistraServico_Metadata = null;
    /**
     * Eight slots: six string inputs at 0 to 5 (sId_comanda, sProf, sServico, sCliente, sAuxiliar,
     * sValor), Erro out at 6, and the Boolean return at 7. sValor is sent as a string, not a
     * number.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_RegistraServico_Metadata()
    {
      if (TServerMethods1_RegistraServico_Metadata == null)
      {
        TServerMethods1_RegistraServico_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sId_comanda", 1, 26, "string"),
          new DSRESTParameterMetaData("sProf", 1, 26, "string"),
          new DSRESTParameterMetaData("sServico", 1, 26, "string"),
          new DSRESTParameterMetaData("sCliente", 1, 26, "string"),
          new DSRESTParameterMetaData("sAuxiliar", 1, 26, "string"),
          new DSRESTParameterMetaData("sValor", 1, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_RegistraServico_Metadata;
    }

    public static class RegistraServicoReturns 
    {
        public String Erro;
        public boolean returnValue;
    }

    /**
     * Argument order follows slot order; the inputs are set one by one from 0 to 5 below.
     */
    public RegistraServicoReturns RegistraServico(String sId_comanda,String sProf, String sServico,String sCliente, String sAuxiliar ,String sValor) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RegistraServico");
      cmd.prepare(get_TServerMethods1_RegistraServico_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sId_comanda);
	  cmd.getParameter(1).getValue().SetAsString(sProf);
      cmd.getParameter(2).getValue().SetAsString(sServico);
	  cmd.getParameter(3).getValue().SetAsString(sCliente);
      cmd.getParameter(4).getValue().SetAsString(sAuxiliar);
      cmd.getParameter(5).getValue().SetAsString(sValor);

      getConnection().execute(cmd);

  
      // After six inputs, Erro is at 6 and the return value at 7.
      RegistraServicoReturns ret = new RegistraServicoReturns();
      ret.Erro = cmd.getParameter(6).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(7).getValue().GetAsBoolean();
      return ret;
    }
		
			//
	// BuscaCliente
    //

    private DSRESTParameterMetaData[] TServerMethods1_BuscaCliente_Metadata = null;
    /**
     * sCliente in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_BuscaCliente_Metadata()
    {
      if (TServerMethods1_BuscaCliente_Metadata == null)
      {
        TServerMethods1_BuscaCliente_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sCliente", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_BuscaCliente_Metadata;
    }

    /**
     * Returns the table for sCliente, taken from slot 1.
     */
    public TDataSet BuscaCliente(String sCliente) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.BuscaCliente");
      cmd.prepare(get_TServerMethods1_BuscaCliente_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sCliente);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
	
				  //
    // GetValorServ
    //

    private DSRESTParameterMetaData[] TServerMethods1_GetValorServ_Metadata = null;
    /**
     * Four slots: sServ and sCliente in at 0 and 1, Valor out at 2, and the Boolean return at 3.
     * Unlike most stubs here, the string output is Valor rather than an error text.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetValorServ_Metadata()
    {
      if (TServerMethods1_GetValorServ_Metadata == null)
      {
        TServerMethods1_GetValorServ_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sServ", 1, 26, "string"),
          new DSRESTParameterMetaData("sCliente", 1, 26, "string"),
          new DSRESTParameterMetaData("Valor", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_GetValorServ_Metadata;
    }

    /**
     * Carries Valor as a string and leaves any numeric parsing to the caller.
     */
    public static class GetValorServReturns 
    {
        public String Valor;
        public boolean returnValue;
    }

    public GetValorServReturns GetValorServ(String sServ, String sCliente ) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetValorServ");
      cmd.prepare(get_TServerMethods1_GetValorServ_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sServ);
      cmd.getParameter(1).getValue().SetAsString(sCliente);

      getConnection().execute(cmd);
  
      GetValorServReturns ret = new GetValorServReturns();
      // Valor comes from slot 2, right after the two inputs; the flag comes from slot 3.
      ret.Valor = cmd.getParameter(2).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(3).getValue().GetAsBoolean();
      return ret;
    }
	
				  //
    // GetComissoes
    //

    private DSRESTParameterMetaData[] TServerMethods1_GetComissoes_Metadata = null;
    /**
     * sProf in at 0 and a TDataSet return at 1.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetComissoes_Metadata()
    {
      if (TServerMethods1_GetComissoes_Metadata == null)
      {
        TServerMethods1_GetComissoes_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sProf", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 23, "TDataSet")
        };
      }
      return TServerMethods1_GetComissoes_Metadata;
    }

    /**
     * Returns the table for sProf from slot 1.
     */
    public TDataSet GetComissoes(String sProf) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetComissoes");
      cmd.prepare(get_TServerMethods1_GetComissoes_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sProf);

      getConnection().execute(cmd);

      TDataSet ret = (TDataSet)cmd.getParameter(1).getValue().GetAsTable();
      return ret;
    }
			
			//
    // AlterarSenha
    //

    private DSRESTParameterMetaData[] TServerMethods1_AlterarSenha_Metadata = null;
    /**
     * Four slots: sProf and sNovaSenha in at 0 and 1, Erro out at 2, and the Boolean return at 3.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_AlterarSenha_Metadata()
    {
      if (TServerMethods1_AlterarSenha_Metadata == null)
      {
        TServerMethods1_AlterarSenha_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sProf", 1, 26, "string"),
          new DSRESTParameterMetaData("sNovaSenha", 1, 26, "string"),
          new DSRESTParameterMetaData("Erro", 2, 26, "string"),
          new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
      }
      return TServerMethods1_AlterarSenha_Metadata;
    }

    public static class AlterarSenhaReturns 
    {
        public String Erro;
        public boolean returnValue;
    }

    /**
     * Same slot layout as Login, with sNovaSenha in place of sPass.
     */
    public AlterarSenhaReturns AlterarSenha(String sProf, String sNovaSenha) throws DBXException
    {
      DSRESTCommand cmd = getConnection().CreateCommand();
      // Uses POST, like Login; all other calls in this class use GET.
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.AlterarSenha");
      cmd.prepare(get_TServerMethods1_AlterarSenha_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sProf);
      cmd.getParameter(1).getValue().SetAsString(sNovaSenha);

      getConnection().execute(cmd);

      AlterarSenhaReturns ret = new AlterarSenhaReturns();
      ret.Erro = cmd.getParameter(2).getValue().GetAsString();
      ret.returnValue = (boolean) cmd.getParameter(3).getValue().GetAsBoolean();
      return ret;
    }
	
    //
    // Constructor
    //

    public TServerMethods1(DSRESTConnection connection)
    {
      // The connection is handed to the DSAdmin superclass; this class stores no reference of its
      // own and reaches it only through getConnection().
      super(connection);
    }

  }
}

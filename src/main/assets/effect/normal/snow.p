snow
- Duration - 
lowMin: 600000.0
lowMax: 600000.0
